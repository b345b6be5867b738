/*
 * Opens CoCurricularActivity's category dialog once per category through Portal.choose, then
 * checks both the dialog and the intent that the choice starts. Each row of expected holds a
 * label, two web methods and two JSON array names that the chosen category must pass to
 * CoCurricularDetails.
 */
package com.pelsator.lakshyaeducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsator.lakshyaeducation.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoCurricularActivityTest {

    @Test
    public void buttonOffersFourCategoriesAndEachOpensDetailsWithSixExtras() {
        // Columns are dialog label, image method, image array, card method and card array; for
        // example, Day Celebration expects GetDay_ActivityImage answered by Day_Image.
        String[][] expected = {
                {"Activities", "GetCo_ActivityImage", "Activity_Image", "GetNew_Activity", "New_Activity"},
                {"Day Celebration", "GetDay_ActivityImage", "Day_Image", "GetNew_Day", "New_Day"},
                {"Monthly Plan", "Getmonth_ActivityImage", "Month_Image", "GetNew_Month", "New_Month"},
                {"Festivals", "GetFestival_ActivityImage", "Festival_Image", "GetNew_Festival", "New_Festival"},
        };
        for (int i = 0; i < expected.length; i++) {
            // Each call builds a fresh launcher activity and clicks its button, so the latest
            // dialog read below is this iteration's.
            Intent next = Portal.choose(i);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            assertEquals("Select Activity", title.getText().toString());
            ListView list = dialog.getListView();
            assertEquals(4, list.getCount());
            assertEquals(expected[i][0], list.getItemAtPosition(i).toString());

            assertEquals(CoCurricularDetails.class.getName(), next.getComponent().getClassName());
            // Exactly six extras: the four checked by value, plus the two image folder paths,
            // which are checked only for a trailing slash.
            assertEquals(6, next.getExtras().size());
            String service = "http://portal.example//webservice/WebServiceAndroid.asmx/";
            assertEquals(service + expected[i][1], next.getStringExtra("imgdataurl"));
            assertEquals(expected[i][2], next.getStringExtra("objimgname"));
            assertEquals(service + expected[i][3], next.getStringExtra("activityname"));
            assertEquals(expected[i][4], next.getStringExtra("objname"));
            assertTrue(next.getStringExtra("imagepath").endsWith("/"));
            assertTrue(next.getStringExtra("newimgpath").endsWith("/"));
        }
    }
}
