/*
 * Tabbed page under a title bar. It gives the shared pager layout as its content and, once the
 * views are bound, fills the ViewPager from getPageFragments and links the tab strip to it.
 */
package com.bravevia.eth.base.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.TabPagerAdapter;

public abstract class BaseViewPagerFragment extends BaseTitleBarFragment {

    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;

    @Override
    protected void initView(View rootView) {
        // BaseFragment binds the views before calling initView, so both pager fields are set here.
        super.initView(rootView);
        TabPagerAdapter mAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), getPageFragments());
        mBaseViewPager.setAdapter(mAdapter);
        // The adapter is set first, so the tab strip can build its tabs from it at once.
        mTabNav.setupWithViewPager(mBaseViewPager);
        mBaseViewPager.setCurrentItem(0, true);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    protected abstract TabInfo[] getPageFragments();
}
