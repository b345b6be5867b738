/*
 * Offers one button that opens a dialog of four co-curricular categories and launches
 * CoCurricularDetails for the chosen one. Each choice passes six string extras: the slider image
 * endpoint, the base path prepended to slider image names, the JSON array key for those images,
 * the activity-list endpoint, the base path for list images, and the JSON array key for the list.
 * CoCurricularDetails reads these same extra keys and picks its title from the objimgname value.
 */
package com.pelsator.lakshyaeducation.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.pelsator.lakshyaeducation.R;

public class CoCurricularActivity extends BaseActivity {
    Button btncocirricular;
    Button mainbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_curricular);

        btncocirricular = (Button) findViewById(R.id.cocirricular);


        btncocirricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectActivity();

            }
        });
    }

    /**
     * The labels in options are matched by their text in the click handler, so renaming a label
     * without changing its matching branch leaves that choice doing nothing.
     */
    private void selectActivity() {

        final CharSequence[] options = { "Activities", "Day Celebration", "Monthly Plan", "Festivals" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Activity");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row in options; tapping the second row gives 1,
                // which selects "Day Celebration".
                if (options[which].equals("Activities")) {


                    Intent i = new Intent(CoCurricularActivity.this,CoCurricularDetails.class);
                    // imagepath and newimgpath end with a slash because CoCurricularDetails
                    // appends image file names to them directly.
                    i.putExtra("imgdataurl","http://portal.example//webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    i.putExtra("imagepath","http://portal.example//assets/Activity/");
                    // objimgname and objname must equal the JSON array names the two endpoints
                    // return, since the details screen reads the responses by these keys.
                    i.putExtra("objimgname","Activity_Image");
                    i.putExtra("activityname","http://portal.example//webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    i.putExtra("newimgpath","http://portal.example//assets/Acti_Image/");
                    i.putExtra("objname","New_Activity");
                    startActivity(i);
                }
                else if (options[which].equals("Day Celebration"))
                {
                    Intent i = new Intent(CoCurricularActivity.this,CoCurricularDetails.class);
                    i.putExtra("imgdataurl","http://portal.example//webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    // The space in this folder name is already encoded as %20, since file names
                    // are concatenated onto it without further encoding.
                    i.putExtra("imagepath","http://portal.example//assets/Day%20Activity/");
                    i.putExtra("objimgname","Day_Image");
                    i.putExtra("activityname","http://portal.example//webservice/WebServiceAndroid.asmx/GetNew_Day");
                    i.putExtra("newimgpath","http://portal.example//assets/Computer/");
                    i.putExtra("objname","New_Day");
                    startActivity(i);
                }
                else if (options[which].equals("Monthly Plan"))
                {
                    Intent i = new Intent(CoCurricularActivity.this,CoCurricularDetails.class);
                    i.putExtra("imgdataurl","http://portal.example//webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    i.putExtra("imagepath","http://portal.example//assets/A_Month/");
                    i.putExtra("objimgname","Month_Image");
                    i.putExtra("activityname","http://portal.example//webservice/WebServiceAndroid.asmx/GetNew_Month");
                    i.putExtra("newimgpath","http://portal.example//assets/Dance_Image/");
                    i.putExtra("objname","New_Month");
                    startActivity(i);
                }
                else if (options[which].equals("Festivals"))
                {
                    Intent i = new Intent(CoCurricularActivity.this,CoCurricularDetails.class);
                    i.putExtra("imgdataurl","http://portal.example//webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    i.putExtra("imagepath","http://portal.example//assets/Festival/");
                    i.putExtra("objimgname","Festival_Image");
                    i.putExtra("activityname","http://portal.example//webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    i.putExtra("newimgpath","http://portal.example//assets/Fes_Image/");
                    i.putExtra("objname","New_Festival");
                    startActivity(i);
                }

            }
        });
        // No negative button is set; dismissing the dialog launches nothing.
        builder.show();
    }
}
