/*
 * Pager adapter that returns FragmentNewLeaveReq at position 0 and FragmentOldLeaveReq at position
 * 1. Its page count is simply the number the caller passes to the constructor.
 */
package com.pelsator.lakshyaeducation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelsator.lakshyaeducation.fragments.FragmentNewLeaveReq;
import com.pelsator.lakshyaeducation.fragments.FragmentOldLeaveReq;

public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }


    @Override
    public Fragment getItem(int position) {

        // Each call creates a fresh fragment, because FragmentStatePagerAdapter can drop pages and
        // ask for them again, restoring saved state into the new instance.
        switch (position) {
            case 0:
                FragmentNewLeaveReq tab1 = new FragmentNewLeaveReq();
                return tab1;

            case 1:
                FragmentOldLeaveReq tab2 = new FragmentOldLeaveReq();
                return tab2;

            // Positions other than 0 and 1 return null, so only a tab count of 2 or less has a
            // fragment for every page.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
