/*
 * Finds the goods layout, refund text and divider of the order line ViewHolder in the inflated
 * item and stores them in its fields, and nulls them on unbind. Each lookup requires its id to be
 * present. A second unbind throws because target is cleared on the first.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SellerOrderDetailItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderDetailItemProvider.ViewHolder target;

  @UiThread
  public SellerOrderDetailItemProvider$ViewHolder_ViewBinding(
      SellerOrderDetailItemProvider.ViewHolder target, View source) {
    this.target = target;

    target.goodsLayout = Utils.findRequiredView(source, R.id.id_goods_layout, "field 'goodsLayout'");
    target.tvRefundLeft = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefundLeft'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderDetailItemProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so later unbind calls fail fast at the check above.
    this.target = null;

    target.goodsLayout = null;
    target.tvRefundLeft = null;
    target.viewLine = null;
  }
}
