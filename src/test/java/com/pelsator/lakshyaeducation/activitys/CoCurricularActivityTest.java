package com.pelsator.lakshyaeducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.pelsator.lakshyaeducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoCurricularActivityTest {

    @Test
    public void buttonOffersFourCategoriesAndEachOpensDetailsWithSixExtras() {
        CoCurricularActivity activity = Robolectric.setupActivity(CoCurricularActivity.class);
        String[][] expected = {
                {"Activities", "GetCo_ActivityImage", "Activity_Image", "New_Activity"},
                {"Day Celebration", "GetDay_ActivityImage", "Day_Image", "New_Day"},
                {"Monthly Plan", "Getmonth_ActivityImage", "Month_Image", "New_Month"},
                {"Festivals", "GetFestival_ActivityImage", "Festival_Image", "New_Festival"},
        };
        for (int i = 0; i < expected.length; i++) {
            activity.findViewById(R.id.cocirricular).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = dialog.getListView();
            assertEquals(4, list.getCount());
            assertEquals(expected[i][0], list.getItemAtPosition(i).toString());
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CoCurricularDetails.class.getName(), next.getComponent().getClassName());
            assertEquals(6, next.getExtras().size());
            assertEquals(expected[i][2], next.getStringExtra("objimgname"));
            assertEquals(expected[i][3], next.getStringExtra("objname"));
            assertEquals("http://portal.example//webservice/WebServiceAndroid.asmx/" + expected[i][1],
                    next.getStringExtra("imgdataurl"));
        }
    }
}
