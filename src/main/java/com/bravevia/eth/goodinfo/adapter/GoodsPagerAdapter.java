/*
 * Feeds a FragmentStatePagerAdapter from a fixed list of fragments and matching tab titles. The
 * page count comes from the titles array, so the fragment list needs at least as many entries as
 * there are titles.
 */
package com.bravevia.eth.goodinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public GoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments1, String[] titles1) {
        super(fm);
        this.fragments = fragments1;
        this.titles = titles1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
