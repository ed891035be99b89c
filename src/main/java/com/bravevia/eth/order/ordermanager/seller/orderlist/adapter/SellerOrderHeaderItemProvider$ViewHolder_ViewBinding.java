/*
 * Binds the five views of a seller order header row into a
 * SellerOrderHeaderItemProvider.ViewHolder, and later releases them. The constructor finds each
 * view by id in the inflated row and casts it to the field's type. It fails at once if a view is
 * missing or has the wrong class. unbind sets the same fields to null so the holder no longer
 * references the views.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerOrderHeaderItemProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SellerOrderHeaderItemProvider.ViewHolder target;

  @UiThread
  public SellerOrderHeaderItemProvider$ViewHolder_ViewBinding(
      SellerOrderHeaderItemProvider.ViewHolder target, View source) {
    this.target = target;

    target.ivCraftsmanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_craftsman_avatar, "field 'ivCraftsmanAvatar'", CircleImageView.class);
    target.tvCraftsmanName = Utils.findRequiredViewAsType(source, R.id.tv_craftsman_name, "field 'tvCraftsmanName'", TextView.class);
    // The verify view is bound as a TextView despite its name, so the layout must declare it as a
    // TextView or a subclass of it.
    target.ivCraftsmanVerify = Utils.findRequiredViewAsType(source, R.id.iv_craftsman_verify, "field 'ivCraftsmanVerify'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFromWechat = Utils.findRequiredViewAsType(source, R.id.tv_from_wechat, "field 'tvFromWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderHeaderItemProvider.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCraftsmanAvatar = null;
    target.tvCraftsmanName = null;
    target.ivCraftsmanVerify = null;
    target.tvStatus = null;
    target.tvFromWechat = null;
  }
}
