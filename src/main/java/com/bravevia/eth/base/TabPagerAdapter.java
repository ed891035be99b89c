/*
 * Builds ViewPager pages from an array of TabInfo, one page per entry in array order. Each
 * fragment is created by class name with its stored arguments. The adapter remembers the page the
 * pager last made primary. It reports every page as changed, so notifyDataSetChanged re-evaluates
 * them all.
 */
package com.bravevia.eth.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private TabInfo[] tabs;
    private Fragment primaryFragment;

    public TabPagerAdapter(Context context, FragmentManager fm, TabInfo[] tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            this.primaryFragment = (Fragment) object;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        TabInfo info = tabs[position];
        // Creates a fresh fragment on each call. FragmentPagerAdapter calls this only when it has
        // no fragment for the position yet.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
    }

    @Override
    public final int getCount() {
        return tabs.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
