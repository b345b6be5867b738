/*
 * Robolectric checks of Glob's helpers. isOnline is true with the default active network and false
 * once the shadow ConnectivityManager reports none, netNotAvail shows a toast with a fixed text,
 * and the display size is read in pixels.
 */
package com.pelsator.lakshyaeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobTest {

    @Test
    public void isOnlineFollowsTheActiveNetworkAndNetNotAvailToasts() {
        // Robolectric's default application starts with an active network, which the first
        // assertion relies on.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Glob.isOnline(context));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Glob.isOnline(context));

        Glob.netNotAvail(context);
        assertEquals("Netwot not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void displaySizeIsTheActivitysInPixels() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // xhdpi scales dp by 2, so the 360dp by 640dp screen gives the expected 720 by 1280
        // pixels.
        assertEquals(720, Glob.getDisplayWidth(activity));
        assertEquals(1280, Glob.getDisplayHeight(activity));
    }
}
