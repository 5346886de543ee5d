/*
 * Pages a list of fragments by returning the stored fragment for each position and reporting the
 * list size as the page count.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageNewAdapter extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, not a copy, so padding in getItem also grows that list.
     */
    private List<Fragment> fragList;

    public ViewPageNewAdapter(FragmentManager fm, List<Fragment> tabFragments) {
        super(fm);
        fragList = tabFragments;
    }


    @Override
    public Fragment getItem(int position) {

        // For a two-item list and position 3, nulls are added at indexes 2 and 3, the size becomes
        // 4, and null is returned.
        Fragment frag = null;
        if (fragList.size() > position) {
            frag = fragList.get(position);
            if (frag != null) {
                return frag;
            }
        }

        // 列表长度不足时用 null 补齐到 position
        while (position >= fragList.size()) {
            fragList.add(null);
        }
        return frag;
    }

    @Override
    public int getCount() {
        return fragList == null ? 0 : fragList.size();
    }
}
