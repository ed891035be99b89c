/*
 * Base for activities that show tabbed pages from the shared activity_base_viewpager layout. A
 * subclass supplies its pages through getTabPages, and setupViewPager wraps them in a
 * TabPagerAdapter, attaches it to the pager, links the tab strip and opens the first page.
 */
package com.bravevia.eth.base.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.TabPagerAdapter;
import com.bravevia.eth.base.TabInfo;

public abstract class BaseViewPagerActivity extends BaseActivity {

    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    protected FragmentManager fragmentManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_viewpager;
    }
    @Override
    protected void setupViewPager() {
        super.setupViewPager();
        fragmentManager = getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this,fragmentManager, getTabPages());
        mBaseViewPager.setAdapter(tabPagerAdapter);
        // The adapter is set first so that linking the tab strip can build one tab for each
        // adapter page.
        mTabNav.setupWithViewPager(mBaseViewPager);
        mBaseViewPager.setCurrentItem(0 ,true);
    }


    protected abstract TabInfo[] getTabPages();
}
