/*
 * Binds the footer ViewHolder's fifteen view fields to views inside one item view, and releases
 * them on unbind. ButterKnife.bind(this, itemView) in the ViewHolder constructor reaches this
 * class, whose constructor finds each view by id and assigns it to the holder. Text fields are
 * cast to TextView during lookup, while containers are kept as plain View. unbind() clears the
 * same fields and may be called only once.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BuyerOrderDetailFooterProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses this reference to reach the fields it clears and then
   * drops it.
   */
  private BuyerOrderDetailFooterProvider.ViewHolder holder;

  @UiThread
  public BuyerOrderDetailFooterProvider$ViewHolder_ViewBinding(BuyerOrderDetailFooterProvider.ViewHolder holder, View source) {
    this.holder = holder;

    // btnShowAll takes the view_show_all container, while tvShowAll takes tv_show_all, so these
    // are two separate views.
    holder.btnShowAll = Utils.findRequiredView(source, R.id.view_show_all, "field 'btnShowAll'");
    holder.layoutActivity = Utils.findRequiredView(source, R.id.layout_to_activity, "field 'layoutActivity'");
    // tvPartnerLayout is bound as a plain View, so onBindViewHolder can change only its visibility
    // and click listener, not its text.
    holder.tvPartnerLayout = Utils.findRequiredView(source, R.id.tv_partner_layout, "field 'tvPartnerLayout'");
    holder.tvPartnerStatus = Utils.findRequiredViewAsType(source, R.id.tv_partner_status, "field 'tvPartnerStatus'", TextView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    holder.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDesc'", TextView.class);
    holder.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    holder.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    holder.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    holder.tvStepPayed = Utils.findRequiredViewAsType(source, R.id.tv_step_payed, "field 'tvStepPayed'", TextView.class);
    holder.tvStepToPay = Utils.findRequiredViewAsType(source, R.id.tv_step_to_pay, "field 'tvStepToPay'", TextView.class);
    // The id name btn_to_activies is used exactly as spelled in the resources; if it were renamed
    // there, this lookup would no longer compile.
    holder.tvToActivities = Utils.findRequiredViewAsType(source, R.id.btn_to_activies, "field 'tvToActivities'", TextView.class);
    holder.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    holder.viewSale = Utils.findRequiredView(source, R.id.view_sale, "field 'viewSale'");
    holder.viewStepPay = Utils.findRequiredView(source, R.id.view_step_pay_info, "field 'viewStepPay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerOrderDetailFooterProvider.ViewHolder holder = this.holder;
    // Guards against clearing twice. Once this reference is null, every later unbind() call throws
    // without changing the holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.btnShowAll = null;
    holder.layoutActivity = null;
    holder.tvPartnerLayout = null;
    holder.tvPartnerStatus = null;
    holder.tvComment = null;
    holder.tvOrderDesc = null;
    holder.tvRealPay = null;
    holder.tvSale = null;
    holder.tvShowAll = null;
    holder.tvStepPayed = null;
    holder.tvStepToPay = null;
    holder.tvToActivities = null;
    holder.tvTotalPrice = null;
    holder.viewSale = null;
    holder.viewStepPay = null;
  }
}
