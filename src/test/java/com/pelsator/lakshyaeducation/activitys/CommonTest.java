/*
 * Round-trips a string and a boolean through Common's preference helpers and checks that keys
 * never written read back as the default passed in.
 */
package com.pelsator.lakshyaeducation.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void storedValuesReadBackAndUnsetKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        Common.setPreferenceString(context, "StudentId", "S-42");
        Common.setPreferenceStringB(context, "LoggedIn", true);

        assertEquals("S-42", Common.getPreferenceString(context, "StudentId", ""));
        assertEquals(true, Common.getPreferenceStringB(context, "LoggedIn", false));
        assertEquals("none", Common.getPreferenceString(context, "ParentId", "none"));
        assertEquals(false, Common.getPreferenceStringB(context, "Remembered", false));
    }
}
