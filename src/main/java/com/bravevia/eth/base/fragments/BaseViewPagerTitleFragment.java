/*
 * Tabbed page over the title-only base. It gives the shared pager layout as its content and, once
 * the views are bound, fills the ViewPager from getPageFragments and links the tab strip to it.
 */
package com.bravevia.eth.base.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.TabPagerAdapter;

public abstract class BaseViewPagerTitleFragment extends BaseTitleOnlyFragment {

    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;

    @Override
    protected void initView(View rootView) {
        // Binding has already run in BaseFragment before initView, so mTabNav and mBaseViewPager
        // are ready here.
        super.initView(rootView);
        TabPagerAdapter mAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), getPageFragments());
        mBaseViewPager.setAdapter(mAdapter);
        mTabNav.setupWithViewPager(mBaseViewPager);
        // Selects the first page with a smooth-scroll animation.
        mBaseViewPager.setCurrentItem(0, true);
    }

    protected abstract TabInfo[] getPageFragments();


    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_base_viewpager;
    }
}
