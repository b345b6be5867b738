/*
 * Shows one co-curricular category as an auto-sliding image banner above a vertical list of
 * activity cards, both filled from endpoints passed in through the intent. onCreate reads the six
 * extras and picks the action-bar title from objimgname. It then sends two GET requests through
 * the app's shared queue: type 1 for slider images and type 2 for the activity list. The slider
 * path maps each Id to an image URL and adds one TextSliderView per entry, and the list path
 * builds DataModel items for a CardAdapter. One ProgressDialog is shown when a request starts and
 * hidden when a response or error arrives.
 */
package com.pelsator.lakshyaeducation.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pelsator.lakshyaeducation.R;
import com.pelsator.lakshyaeducation.adapters.CardAdapter;
import com.pelsator.lakshyaeducation.application.AppController;
import com.pelsator.lakshyaeducation.models.DataModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoCurricularDetails extends BaseActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {


    /**
     * Keyed by image Id, so duplicate Ids keep only the last image, and HashMap iteration order,
     * not the server's order, decides the slide order.
     */
    HashMap<String,String> url_maps = new HashMap<String, String>();
    ArrayList<HashMap<String,String>> contactList;
    ArrayList<HashMap<String,String>> contactListImg;
    String imagedata,imagepath,objimgname,activityname,newimgpath,objname;
    /**
     * A field rather than a local, so each parsed list response appends to the same list.
     */
    ArrayList<DataModel> usersArray = new ArrayList<DataModel>();

    SliderLayout mDemoSlider;
    private ProgressDialog pDialog;

    private String TAG = "Tagg";

    RecyclerView recview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_cirricular_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recview=(RecyclerView)findViewById(R.id.recview);

        // getExtras() must be non-null and objimgname present, since equals is called on it below.
        imagedata = getIntent().getExtras().getString("imgdataurl");
        imagepath = getIntent().getExtras().getString("imagepath");
        objimgname = getIntent().getExtras().getString("objimgname");

        // An objimgname outside these four values falls back to the generic co-curricular title.
        if (objimgname.equals("Activity_Image")) {
            String title=getResources().getString(R.string.activities);
            getSupportActionBar().setTitle(title);
        } else if (objimgname.equals("Day_Image")){
            String title=getResources().getString(R.string.day_celibration);
            getSupportActionBar().setTitle(title);
        }
        else if (objimgname.equals("Month_Image")){
            String title=getResources().getString(R.string.Monthly_Plan);
            getSupportActionBar().setTitle(title);
        }
        else if (objimgname.equals("Festival_Image")){
            String title=getResources().getString(R.string.Festivals);
            getSupportActionBar().setTitle(title);
        }
        else {
            String title=getResources().getString(R.string.co_circulor_Activity);
            getSupportActionBar().setTitle(title);
        }

        activityname = getIntent().getExtras().getString("activityname");
        newimgpath = getIntent().getExtras().getString("newimgpath");
        objname = getIntent().getExtras().getString("objname");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so Back can dismiss the spinner while requests are still running; their
        // responses are handled anyway.
        pDialog.setCancelable(true);


        contactList = new ArrayList<HashMap<String, String>>();
        contactListImg = new ArrayList<HashMap<String, String>>();

        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        // Both requests are queued back to back. The second showpDialog call finds the dialog
        // already showing and does nothing, and whichever response arrives first hides it even if
        // the other is still pending.
        makeJsonObjectRequest(imagedata, 1);

        makeJsonObjectRequest(activityname, 2);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CoCurricularDetails.this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {}

    // type 1 loads the slider images, any other type loads the activity list
    private void makeJsonObjectRequest(String endpoint, final int type) {

        showpDialog();

        // endpoint is used as the complete URL; Volley calls both listeners on the main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, endpoint, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // type is final so the anonymous listener can capture it and route to the right
                // parser.
                if (type == 1) {
                    parseResposeImage(response);
                }else {
                    parseActivityName(response);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // On failure only the toast and hiding the dialog happen; the slider or list for
                // this request stays empty.
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
    /**
     * Reads the array named by objname. Each item needs Id, Name, Description and Image; a missing
     * key stops parsing at that item, and the items already added are kept.
     */
    private void parseActivityName(JSONObject response){
        try {
            hidepDialog();

            JSONArray childArray = response.getJSONArray(objname);

            for(int i=0;i<childArray.length();i++){
                JSONObject jsonObject = childArray.getJSONObject(i);
                DataModel ob = new DataModel();
                String  Id = jsonObject.getString("Id");
                String Name = jsonObject.getString("Name");
                String Desc = jsonObject.getString("Description");
                String Image = jsonObject.getString("Image");

                ob.setId(Id);
                ob.setName(Name);
                ob.setDescc(Desc);
                // Card image URL is newimgpath plus the file name, e.g. "p/" and "a.jpg" give
                // "p/a.jpg".
                ob.setImg(newimgpath + Image);

                usersArray.add(ob);

                HashMap<String,String> contactMap = new HashMap<String, String>();

                contactMap.put("id", Id);
                // The map's "name" entry holds the description, not the Name field.
                contactMap.put("name", Desc);


                contactList.add(contactMap);

            }


        }catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            // Posted through runOnUiThread; since this listener already runs on the main thread,
            // the toast is shown at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });

        }
        // Set after the try block, so the adapter is installed even when parsing fails, showing
        // whatever items were parsed before the error.
        recview.setLayoutManager(new LinearLayoutManager(this));
        CardAdapter cardAdapter = new CardAdapter(this,usersArray);
        recview.setAdapter(cardAdapter);
    }
    private void parseResposeImage(JSONObject response)
    {
        Log.d(TAG, response.toString());
        // The response is turned back into a string and parsed into a new JSONObject before the
        // objimgname array is read.
        String result = response.toString();
        try {
            JSONObject jsonResponse = new JSONObject(result);
            JSONArray jsonMainNode = jsonResponse.getJSONArray(objimgname);
            for(int i=0;i<jsonMainNode.length();i++) {

                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                String  Id = jsonChildNode.getString("Id");
                String Image = jsonChildNode.getString("Image");

                HashMap<String,String> contactMap = new HashMap<String, String>();

                contactMap.put("id", Id);
                contactMap.put("name", Image);

                contactListImg.add(contactMap);
                url_maps.put(Id,imagepath+Image );

                // The slider is configured inside the loop, so with an empty array it keeps its
                // default transformer, indicator and duration.
                mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                // Interval between automatic slides, in milliseconds: 4000 is four seconds.
                mDemoSlider.setDuration(4000);
                mDemoSlider.addOnPageChangeListener(this);

            }
            // Slides are added after the loop, one per distinct Id; each slide's bundle carries
            // its Id under "extra".
            for(String name : url_maps.keySet()){
                TextSliderView textSliderView = new TextSliderView(this);


                textSliderView
                        .image(url_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);


                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra",name);

                mDemoSlider.addSlider(textSliderView);
            }
        }catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });

        }
        // Reached whether or not parsing failed, so the dialog is always hidden once the image
        // response is handled.
        hidepDialog();


    }


    /**
     * The isShowing guards make show and hide safe to call in any order from the two overlapping
     * requests.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    protected void onStop() {

        // Stops automatic sliding once the activity is no longer visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
