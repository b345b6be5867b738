/*
 * Shows a three-column grid of gallery images fetched from a web service, and separately asks the
 * server whether downloading is allowed. onCreate reads Constants.Sectionwise_gallary_images. When
 * it is "1", the section-wise request is built from the intent's type, imgId and SectionId extras;
 * otherwise a request keyed on the image name and id is sent. Both request paths parse a JSON
 * array of objects with an "Image" field, turn each into a full image URL in the static
 * celebImgStringArrayList, and pass that list to a CelebrationRecyclerAdapter. showmemu runs
 * independently and records the permission answer in Constants.Cheeckdonload.
 */
package com.pelsator.lakshyaeducation.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.lakshyaeducation.R;
import com.pelsator.lakshyaeducation.adapters.CelebrationRecyclerAdapter;
import com.pelsator.lakshyaeducation.application.AppController;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CelebImageActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity. It is replaced with a new list
     * on each successful response, and that list is what the adapter is given.
     */
    public static ArrayList<String> celebImgStringArrayList;
    public RecyclerView imgRecyclerView;
    private RequestQueue requestQueue;

    //to get available of menu download
    String responceapi = "";

    /**
     * Status holds the raw AllowDownload value from the last permission response; Type, CID and
     * SectionId are filled from the intent only in the section-wise branch of onCreate.
     */
    String Status = "";
    String Type = "";
    String CID = "";
    String SectionId = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        imgRecyclerView = (RecyclerView) this.findViewById(R.id.imgCelebRecyclerView);


        // equals is called on the constant, so it must not be null here; both branches set the
        // title from the imgName extra and start the permission check, differing only in which
        // gallery request is sent.
        if (Constants.Sectionwise_gallary_images.equals("1"))
        {
            setTitle(getIntent().getStringExtra("imgName"));
            Type = getIntent().getStringExtra("type");
            CID = getIntent().getStringExtra("imgId");
            SectionId = getIntent().getStringExtra("SectionId");
            makeJsonObjectRequestNew(Type,CID,SectionId);
            showmemu();
        }
        else {
            setTitle(getIntent().getStringExtra("imgName"));
            // The name is passed raw because makeJsonObjectRequest URL-encodes it itself.
            makeJsonObjectRequest(getIntent().getStringExtra("imgId"), getIntent().getStringExtra("imgName"));
            showmemu();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar Up item is handled here; it acts like Back, and the item is still
        // passed to the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                CelebImageActivity.this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses the app's one RequestQueue, so no queue threads are started per call.
     */
    public void makeJsonObjectRequestNew(String Type,String CID,String SectionId) {

        requestQueue = AppController.getInstance().getRequestQueue();
        // CID and SectionId are taken from the fields set in onCreate
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_detail" + "?Type=" + Type + "&CID="
                + this.CID + "&SectionId=" + this.SectionId + "&YearId=&excol1=&excol2=&excol3=";

        // Spaces are removed rather than encoded, so a Type of "a b" is sent as "ab".
        url = url.replace(" ", "");
        url = url.trim();

        Log.e("url ", url);

        // Volley delivers both listeners on the main thread, so the RecyclerView can be updated
        // directly inside onResponse.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // A missing DisplayList key throws JSONException, which is only logged, so the
                    // grid keeps whatever adapter it had before.
                    JSONArray jsonArray = jsonObject.getJSONArray("DisplayList");
                    Log.e("response", jsonObject.toString());

                    // A fresh list per response means an empty DisplayList gives an empty grid
                    // rather than one still holding older images.
                    celebImgStringArrayList = new ArrayList<>(); // initialize arraylist here

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        // An entry without an Image key throws and abandons the whole response
                        // before any adapter is set.
                        String imgPath = "http://portal.example//Schools/portal.example//Galaryimages/" + jsonObject1.getString("Image");
                        Log.e("image path", imgPath);

                        celebImgStringArrayList.add(imgPath);
                    }


                    // Layout manager and adapter are installed only after the full list is built,
                    // three images per row.
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this, 3));
                    CelebrationRecyclerAdapter celebrationRecyclerAdapter = new CelebrationRecyclerAdapter(CelebImageActivity.this, celebImgStringArrayList);
                    imgRecyclerView.setAdapter(celebrationRecyclerAdapter);

                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures are only logged; the grid stays empty or unchanged.
                Log.e("Error in volley request", volleyError.toString());
            }
        });

        requestQueue.add(jsonObjectRequest);
    }




    public void makeJsonObjectRequest(String imgId, String imgName) {

        requestQueue = AppController.getInstance().getRequestQueue();
        // Only imgName is URL-encoded; imgId is appended as given. For imgName "Annual Day" the
        // space becomes %20, so the space removal below leaves the name intact.
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/GetFinalimage" + "?Celebration=" + Uri.encode(imgName) + "&Id=" + imgId;

        url = url.replace(" ", "");
        url = url.trim();

        Log.e("url ", url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // This path reads the FinalImage array instead of DisplayList; parsing and
                    // display are otherwise the same as the section-wise request.
                    JSONArray jsonArray = jsonObject.getJSONArray("FinalImage");
                    Log.e("response", jsonObject.toString());

                    celebImgStringArrayList = new ArrayList<>(); // initialize arraylist here

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String imgPath = "http://portal.example//Schools/portal.example//Galaryimages/" + jsonObject1.getString("Image");
                        Log.e("image path", imgPath);

                        celebImgStringArrayList.add(imgPath);
                    }


                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this, 3));
                    CelebrationRecyclerAdapter celebrationRecyclerAdapter = new CelebrationRecyclerAdapter(CelebImageActivity.this, celebImgStringArrayList);
                    imgRecyclerView.setAdapter(celebrationRecyclerAdapter);

                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Error in volley request", volleyError.toString());
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    // Asks the server whether image download is allowed and stores the answer in Constants.Cheeckdonload
    public void showmemu() {
        // The enqueue callback runs on an OkHttp worker thread rather than the main thread; it
        // writes only fields and Constants, never views.
        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://portal.example//webservice/WebServiceAndroid.asmx/ImageDownloadPermission")
                .get().build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resdonlod", "fail");
            } //handle error

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body is read before the success check, so it is consumed even for error
                // status codes; body().string() can be read only once per response.
                responceapi = response.body().string();
                Log.e("resdonlod", responceapi);
                if (response.isSuccessful()) {
                    try {
                        try {
                            JSONObject jsonObject1 = new JSONObject(responceapi);
                            Status = jsonObject1.getString("AllowDownload");

                            // Any value other than exactly "Yes", including a different case,
                            // stores "No". On failure, a non-success status or a parse error,
                            // Constants.Cheeckdonload keeps its previous value.
                            if (Status.equals("Yes")) {
                                Constants.Cheeckdonload = "Yes";
                            } else {
                                Constants.Cheeckdonload = "No";
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
