/*
 * Looks up each view that the refund row's holder needs in the inflated row and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor runs from
 * ButterKnife.bind in the holder's constructor. After unbind the binding no longer holds the
 * holder, and a second unbind throws.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RefundsAndAfterSalesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RefundsAndAfterSalesAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. A missing view,
   * or one of another type, raises an exception whose message names the field from the string
   * argument, so the row layout must contain all sixteen ids.
   */
  @UiThread
  public RefundsAndAfterSalesAdapter$ViewHolder_ViewBinding(RefundsAndAfterSalesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvProductClass = Utils.findRequiredViewAsType(source, R.id.tv_product_class, "field 'tvProductClass'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSendBack = Utils.findRequiredViewAsType(source, R.id.tv_sendBack, "field 'tvSendBack'", TextView.class);
    // The view with id rl_action must be a LinearLayout in the row layout, or this lookup fails.
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", LinearLayout.class);
  }

  /**
   * Releases the sixteen views so the holder no longer keeps references to them.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundsAndAfterSalesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivClass = null;
    target.rlPerson = null;
    target.ivProduct = null;
    target.tvDesc = null;
    target.tvProductClass = null;
    target.tvPrice = null;
    target.rlProduct = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.rlPrice = null;
    target.tvStatus = null;
    target.tvCancel = null;
    target.tvSendBack = null;
    target.rlAction = null;
  }
}
