/*
 * Finds each view the header ViewHolder needs in the inflated item layout and stores it in the
 * holder's fields, and clears them again on unbind. The constructor is meant for the UI thread,
 * and every lookup requires its id to be present in source. unbind may run only once, because
 * target is nulled on the first call.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SellerOrderDetailHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderDetailHeaderProvider.ViewHolder target;

  @UiThread
  public SellerOrderDetailHeaderProvider$ViewHolder_ViewBinding(
      SellerOrderDetailHeaderProvider.ViewHolder target, View source) {
    this.target = target;

    target.btnContact = Utils.findRequiredView(source, R.id.btn_contact_buyer, "field 'btnContact'");
    target.expand = Utils.findRequiredView(source, R.id.iv_expand, "field 'expand'");
    // This field and the text views below are also cast to their declared classes. A layout that
    // changes one of those view types fails at this lookup.
    target.layoutSubStatusContainer = Utils.findRequiredViewAsType(source, R.id.layout_sub_status_container, "field 'layoutSubStatusContainer'", LinearLayout.class);
    target.oType = Utils.findRequiredView(source, R.id.iv_otype, "field 'oType'");
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_username_buyer, "field 'tvBuyerName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderDetailHeaderProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above instead of clearing
    // again.
    this.target = null;

    target.btnContact = null;
    target.expand = null;
    target.layoutSubStatusContainer = null;
    target.oType = null;
    target.tvBuyerName = null;
    target.tvHint = null;
    target.tvStatus = null;
    target.tvUserComment = null;
  }
}
