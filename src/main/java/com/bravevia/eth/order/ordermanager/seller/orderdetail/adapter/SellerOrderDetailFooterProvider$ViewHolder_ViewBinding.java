/*
 * Finds each view the footer ViewHolder needs in the inflated item layout and stores it in the
 * holder's fields, and clears those fields again on unbind. The constructor is meant for the UI
 * thread, and every lookup requires the view to be present. unbind works once: after that, target
 * is null and a second call throws.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SellerOrderDetailFooterProvider$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderDetailFooterProvider.ViewHolder target;

  @UiThread
  public SellerOrderDetailFooterProvider$ViewHolder_ViewBinding(
      SellerOrderDetailFooterProvider.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field when the id is missing from source. The AsType
    // forms also cast to the given class, so changing a view's type in the layout breaks here.
    target.btnShowAll = Utils.findRequiredView(source, R.id.view_show_all, "field 'btnShowAll'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'etComment'", EditText.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.viewSale = Utils.findRequiredView(source, R.id.view_sale, "field 'viewSale'");
    target.viewToServiceFee = Utils.findRequiredView(source, R.id.btn_service_rate_detail, "field 'viewToServiceFee'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderDetailFooterProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.btnShowAll = null;
    target.etComment = null;
    target.tvRealPay = null;
    target.tvSale = null;
    target.tvShowAll = null;
    target.tvTotalPrice = null;
    target.viewSale = null;
    target.viewToServiceFee = null;
  }
}
