/*
 * Copies views of the order header layout into the fields of
 * BuyerOrderDetailHeaderProvider.ViewHolder by resource id and clears them again later; the
 * constructor fills twelve fields and unbind nulls the same twelve.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthCountDownView;

public class BuyerOrderDetailHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BuyerOrderDetailHeaderProvider.ViewHolder target;

  @UiThread
  public BuyerOrderDetailHeaderProvider$ViewHolder_ViewBinding(BuyerOrderDetailHeaderProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws when an id is absent from source, and the quoted field name
    // goes into that error message; the AsType variants also cast the found view to the given
    // class.
    target.btnContact = Utils.findRequiredView(source, R.id.contact_men, "field 'btnContact'");
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countDownView'", EthCountDownView.class);
    target.iconExpressCover = Utils.findRequiredViewAsType(source, R.id.cover_express, "field 'iconExpressCover'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_craftsman_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.tv_craftsman_name, "field 'ivUsername'", TextView.class);
    target.layoutCountDown = Utils.findRequiredView(source, R.id.layout_count_down, "field 'layoutCountDown'");
    target.layoutPostal = Utils.findRequiredView(source, R.id.layout_postal, "field 'layoutPostal'");
    target.layoutShippingAddress = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutShippingAddress'");
    target.tvExpressDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvExpressDate'", TextView.class);
    target.tvExpressDetail = Utils.findRequiredViewAsType(source, R.id.details_postal, "field 'tvExpressDetail'", TextView.class);
    target.tvHintSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_subtitle, "field 'tvHintSubTitle'", TextView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerOrderDetailHeaderProvider.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references these views after unbind; a field
    // added to the holder needs a line here as well as in the constructor.
    target.btnContact = null;
    target.countDownView = null;
    target.iconExpressCover = null;
    target.ivAvatar = null;
    target.ivUsername = null;
    target.layoutCountDown = null;
    target.layoutPostal = null;
    target.layoutShippingAddress = null;
    target.tvExpressDate = null;
    target.tvExpressDetail = null;
    target.tvHintSubTitle = null;
    target.tvHintTitle = null;
  }
}
