/*
 * Shows a seller's orders in five pager tabs, one SellerOrderListFragment per status, and opens on
 * the tab that matches the status a start method puts in the intent. setupViewPager builds the tab
 * list, the pager adapter and the first selection. The shared fragments list is then read by the
 * adapter and by onShowMessageEvent, which refreshes tabs when matching events arrive. Events that
 * come before setupViewPager find the list null and are only logged.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.activities.BaseViewPagerActivity;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.model.Wrappers;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderListActivity extends BaseViewPagerActivity {

  private List<Pair<String, Fragment>> fragments;
  private int orderStatus;

  /**
   * Each start method differs only in the status code stored under the OrderStatus extra.
   * setupViewPager later turns that code into the tab to open.
   */
  public static void startAll(Context context) {
    Intent intent = new Intent(context, SellerOrderListActivity.class);
    intent.putExtra("OrderStatus", OrderStatus.STATUS_ALL.code);
    context.startActivity(intent);
  }

  public static void startWaitForPay(Context context) {
    Intent intent = new Intent(context, SellerOrderListActivity.class);
    intent.putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_PAY.code);
    context.startActivity(intent);
  }

  public static void startWaitForDeliver(Context context) {
    Intent intent = new Intent(context, SellerOrderListActivity.class);
    intent.putExtra("OrderStatus",
        OrderStatus.STATUS_WAIT_FOR_DELIVER.code);
    context.startActivity(intent);
  }

  public static void startWaitForConfirm(Context context) {
    Intent intent = new Intent(context, SellerOrderListActivity.class);
    intent.putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_CONFIRM.code);
    context.startActivity(intent);
  }

  public static void startWaitForRating(Context context) {
    Intent intent = new Intent(context, SellerOrderListActivity.class);
    intent.putExtra("OrderStatus", OrderStatus.STATUS_WAIT_FOR_RATING.code);
    context.startActivity(intent);
  }

  /**
   * No tab info is supplied here; the tabs come from the fragments list built in setupViewPager.
   */
  @Override public final TabInfo[] getTabPages() {
    return new TabInfo[0];
  }

  @Override public final void setupViewPager() {
    super.setupViewPager();
    titleLayout.setBackgroundResource(R.drawable.shape_gradient);
    titleLayout.getCenterTextView().setText(R.string.text_my_order);
    titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        onBackPressed();
      }
    });

    // Without the extra the code is STATUS_DELETED, which matches no tab below, so the pager opens
    // on tab 0.
    orderStatus = getIntent().getIntExtra("OrderStatus",
        OrderStatus.STATUS_DELETED.code);

    int currIndex = 0;
    // The array must hold at least five titles, in the same order as the statuses added below, or
    // the indexing fails.
    String[] tabTitles = getResources().getStringArray(R.array.order_manager);
    fragments = new ArrayList<>();
    // Only the All tab is built through newFirstInstance, which also sets the first-load flag in
    // its arguments.
    fragments.add(Pair.create(tabTitles[0],
        SellerOrderListFragment.newFirstInstance(OrderStatus.STATUS_ALL.code)));
    fragments.add(Pair.create(tabTitles[1],
        SellerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_PAY.code)));
    fragments.add(Pair.create(tabTitles[2],
        SellerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_DELIVER.code)));
    fragments.add(Pair.create(tabTitles[3],
        SellerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_CONFIRM.code)));
    fragments.add(Pair.create(tabTitles[4],
        SellerOrderListFragment.newInstance(OrderStatus.STATUS_WAIT_FOR_RATING.code)));

    // getItem serves the fragments created above, and instantiateItem records the instance the
    // pager actually uses.
    mBaseViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position).second;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Replacing the stored fragment keeps onShowMessageEvent refreshing the live page. After a
        // state restore the adapter can return a restored instance instead of the one created in
        // this method.
        fragments.set(position, Pair.create(fragments.get(position).first, fragment));
        return fragment;
      }

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return fragments.get(position).first;
      }
    });

    // Maps the status to a tab index in the same order the fragments were added. For example,
    // startWaitForConfirm stores STATUS_WAIT_FOR_CONFIRM, which gives index 3; any other code
    // keeps 0.
    if (orderStatus != OrderStatus.STATUS_ALL.code) {
      if (orderStatus == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
        currIndex = 1;
      } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
        currIndex = 2;
      } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
        currIndex = 3;
      } else if (orderStatus == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
        currIndex = 4;
      }
    }

    // Tabs are created from the adapter first, so getTabAt below finds an entry for every index
    // from 0 to 4.
    mTabNav.setupWithViewPager(mBaseViewPager);
    mBaseViewPager.setCurrentItem(currIndex);
    mTabNav.getTabAt(currIndex).select();
  }

  @Override public final void initListener() {

  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_buyer_order_manager;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_share, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    item.getItemId();
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Codes 18 and 41 refresh every tab, 15 refreshes only the tab shown, and other codes are
   * ignored. The casts hold because every entry added in setupViewPager is a
   * SellerOrderListFragment. Any exception, such as a null list before setup, is logged and
   * swallowed.
   */
  @Override public void onShowMessageEvent(Wrappers.FirstBox event) {
    try {
      if (event.code == 18 || event.code == 41) {
        for (Pair<String, Fragment> indexedFragment : fragments) {
          ((SellerOrderListFragment) indexedFragment.second).refresh();
        }
      } else if (event.code == 15) {
        ((SellerOrderListFragment) fragments.get(mBaseViewPager.getCurrentItem()).second).refresh();
      }
    } catch (Exception e) {
      Logger.e(e,"");
    }
  }
}
