package com.pelsator.lakshyaeducation.activitys;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity with the theme's action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
