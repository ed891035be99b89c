/*
 * Wires AuctionProductActivity's views and clicks. The constructor looks up each required view in
 * source, casts it into the target's field, and attaches debouncing listeners that call buy() and
 * shop(). unbind undoes this by clearing the fields and the listeners, and it may run only once.
 */
package com.bravevia.eth.goodinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;

public class AuctionProductActivity_ViewBinding implements Unbinder {
  private AuctionProductActivity target;

  private View viewTvBuy;

  private View viewLayoutShop;

  @UiThread
  public AuctionProductActivity_ViewBinding(final AuctionProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is absent or of the wrong type; the string names
    // the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    // tv_buy is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'buy'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    // layout_shop only has a click handler; its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'shop'");
    viewLayoutShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionProductActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutAction = null;
    target.tvBuy = null;
    target.titleLayout = null;

    // Removing the listeners drops their references to the activity.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewLayoutShop.setOnClickListener(null);
    viewLayoutShop = null;
  }
}
