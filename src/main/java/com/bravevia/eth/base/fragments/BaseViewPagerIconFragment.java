/*
 * Declares the ButterKnife-bound tab strip and pager; unlike the other pager bases it sets no
 * adapter, leaving that to subclasses.
 */
package com.bravevia.eth.base.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bravevia.eth.R;

public abstract class BaseViewPagerIconFragment extends BaseSimpleFragment {

    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;
}
