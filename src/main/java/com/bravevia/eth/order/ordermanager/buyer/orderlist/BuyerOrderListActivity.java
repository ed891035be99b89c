/*
 * Screen that shows the buyer's orders as five pager tabs, each a BuyerOrderListFragment filtered
 * by one order-status code. The static start methods launch it with an "OrderStatus" extra.
 * setupViewPager then builds the tabs and the adapter, and selects the tab that matches that
 * extra. The tabs list is shared by the pager adapter and the two message handlers. The handlers
 * refresh every tab on codes 18 or 41, and only the visible tab on 15.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.activities.BaseViewPagerActivity;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class BuyerOrderListActivity extends BaseViewPagerActivity {
    /**
     * One (title, fragment) pair per page, indexed by pager position; instantiateItem replaces an
     * entry with the fragment the pager actually shows.
     */
    private List<Pair<String, Fragment>> tabs;
    /**
     * Read from the launch intent and used only to choose the tab selected first.
     */
    private int orderStatus;

    /**
     * Each start method differs only in the status code stored under "OrderStatus", the key
     * setupViewPager reads back; all five share that key.
     */
    public static void startAll(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(BuyerOrderListActivity.class)
                .putExtra("OrderStatus", OrderStatus.STATUS_ALL.code)
                .intent);
    }

    public static void startWaitForPay(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(BuyerOrderListActivity.class)
                .putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_PAY.code)
                .intent);
    }

    public static void startWaitForDeliver(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(BuyerOrderListActivity.class)
                .putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_DELIVER.code)
                .intent);
    }

    public static void startWaitForConfirm(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(BuyerOrderListActivity.class)
                .putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_CONFIRM.code)
                .intent);
    }

    public static void startWaitForRating(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(BuyerOrderListActivity.class)
                .putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_RATING.code)
                .intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_buyer_order_manager;
    }

    /**
     * No TabInfo pages are supplied; the pages come from the adapter that setupViewPager installs.
     */
    @Override
    public final TabInfo[] getTabPages() {
        return new TabInfo[0];
    }

    @Override
    public final void initData() {

    }

    /**
     * The title bar, pager and tab strip used here are inherited fields, so the base setup runs
     * first.
     */
    @Override
    public final void setupViewPager() {
        super.setupViewPager();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(getString(R.string.text_my_order));
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls
        // onBackPressed once.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra yields STATUS_DELETED's code; any code the chain below does not match
        // leaves the first tab selected.
        orderStatus = getIntent().getIntExtra("OrderStatus", OrderStatus.STATUS_DELETED.code);

        // The string array needs at least five entries; the add order below must match both the
        // title indexes and the status-to-index chain.
        String[] tabTitles = getResources().getStringArray(R.array.buyer_order_tab);
        tabs = new ArrayList<>();
        tabs.add(Pair.create(tabTitles[0], BuyerOrderListFragment.newFirstInstance(OrderStatus.STATUS_ALL.code)));
        tabs.add(Pair.create(tabTitles[1], BuyerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_PAY.code)));
        tabs.add(Pair.create(tabTitles[2], BuyerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_DELIVER.code)));
        tabs.add(Pair.create(tabTitles[3], BuyerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_CONFIRM.code)));
        tabs.add(Pair.create(tabTitles[4], BuyerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_RATING.code)));

        // getItem returns the fragment instances kept in tabs, and instantiateItem stores any
        // restored fragment back into tabs, so the refresh calls in onShowMessageEvent reach the
        // fragments in the pager.
        mBaseViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            // Hands back the stored instance, so a page's first fragment is the same object
            // onShowMessageEvent later refreshes.
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position).second;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                tabs.set(position, Pair.create(tabs.get(position).first, fragment));
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).first;
            }
        });

        // Maps the launch status to a tab index, e.g. startWaitForConfirm puts
        // STATUS_WAIT_FOR_CONFIRM, which gives i = 3, the fourth tab.
        int i = 0;
        if (orderStatus == OrderStatus.STATUS_ALL.code) {
            i = 0;
        } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            i = 1;
        } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            i = 2;
        } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            i = 3;
        } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
            i = 4;
        }


        // The tab strip takes its titles from getPageTitle; after moving the pager, the matching
        // tab is also selected so both show the same page.
        mTabNav.setupWithViewPager(mBaseViewPager);
        mBaseViewPager.setCurrentItem(i);

        mTabNav.getTabAt(i).select();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The casts assume every fragment in tabs is a BuyerOrderListFragment; any exception,
     * including an event that arrives while tabs is still null, is logged and dropped.
     */
    @Override
    public void onShowMessageEvent(Wrappers.FirstBox msg) {
        try {
            if (msg.code == 18 || msg.code == 41) {
                for (Pair<String, Fragment> sellerOrderListFragmentPair : tabs) {
                    ((BuyerOrderListFragment)sellerOrderListFragmentPair.second).refresh();
                }
            } else if (msg.code == 15) {
                ((BuyerOrderListFragment)tabs.get(mBaseViewPager.getCurrentItem()).second).refresh();
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * ThirdBox events get exactly the same handling as FirstBox events: codes 18 or 41 refresh all
     * tabs, 15 refreshes the current one.
     */
    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox msg) {
        try {
            if (msg.code == 18 || msg.code == 41) {
                for (Pair<String, Fragment> sellerOrderListFragmentPair : tabs) {
                    ((BuyerOrderListFragment)sellerOrderListFragmentPair.second).refresh();
                }
            } else if (msg.code == 15) {
                ((BuyerOrderListFragment)tabs.get(mBaseViewPager.getCurrentItem()).second).refresh();
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }
}
