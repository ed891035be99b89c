/*
 * Shows the message center as a ViewPager with a single MessageListFragment page under a gradient
 * title bar whose left view goes back. The activity keeps refreshFlags, an int bit set that pages
 * mark when their list has refreshed, and onTabRefreshed resets it.
 */
package com.bravevia.eth.user.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.user.fragments.MessageListFragment;

/**
 * 消息中心：分页显示私信列表。页内列表刷新完成时在refreshFlags中置位，当前页的标记由onTabRefreshed清除。
 */
public class UserMessageActivity extends BaseBackActivity {

    /**
     * Assigned only in initView.
     */
    public ViewPager mViewPager;
    /**
     * 列表刷新完成的标记，第1位为私信列表
     */
    public int refreshFlags;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public final void initView() {
        super.initView();
        CommonTitleBar titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_user_message);
        // The debouncing listener ignores taps that arrive before it re-enables, so a quick double
        // tap does not call onBackPressed twice.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem
        // only for a position that has none, so returning a fresh instance here is enough.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new MessageListFragment();
            }

            @Override
            public int getCount() {
                // One page, so getItem is only asked for position 0.
                return 1;
            }
        });
    }

    /**
     * 正在显示的第position页刷新完成：清除刷新标记
     */
    public void onTabRefreshed(int position) {
        // Assigning 0 clears every bit, not only the one for position; with the single page this
        // is the same as clearing the private-message bit.
        refreshFlags = 0;
    }
}
