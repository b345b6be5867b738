/*
 * Static helpers that read and write a single string or boolean in the app's default
 * SharedPreferences, so callers need only a Context and a key.
 */
package com.pelsator.lakshyaeducation.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Common {
    public static void setPreferenceString(Context context,
                                           String prefKey, String prefValue) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefKey, prefValue);
        // commit writes synchronously and blocks until the value is saved, so a following read
        // sees it.
        editor.commit();
    }

    public static void setPreferenceStringB(Context context,
                                            String prefKey, boolean prefValue) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefKey, prefValue);
        editor.commit();
    }

    public static String getPreferenceString(Context context,
                                             String prefKey, String defaultValue) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns defaultValue when the key is absent; a key stored as a boolean makes getString
        // throw ClassCastException.
        return prefs.getString(prefKey, defaultValue);
    }

    public static Boolean getPreferenceStringB(Context context,
                                               String prefKey, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns the stored boolean, boxed to Boolean, or defaultValue when the key is absent.
        return prefs.getBoolean(prefKey, defaultValue);
    }
}
