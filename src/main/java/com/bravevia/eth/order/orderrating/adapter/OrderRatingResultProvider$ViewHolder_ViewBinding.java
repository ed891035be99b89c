/*
 * Finds the five views of a rating-result row by id, casting the cover to RatioImageView and the
 * rest to TextView, and stores them on the holder. unbind nulls every field so the holder no
 * longer points at the row's views.
 */
package com.bravevia.eth.order.orderrating.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.main.RatioImageView;

public class OrderRatingResultProvider$ViewHolder_ViewBinding implements Unbinder {
  private OrderRatingResultProvider.ViewHolder target;

  @UiThread
  public OrderRatingResultProvider$ViewHolder_ViewBinding(
      OrderRatingResultProvider.ViewHolder target, View source) {
    this.target = target;

    // The cast is checked: if the view with iv_pic is not a RatioImageView, the lookup fails with
    // an exception naming the field 'ivPic'.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRateLevel = Utils.findRequiredViewAsType(source, R.id.tv_rate_level, "field 'tvRateLevel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRatingResultProvider.ViewHolder target = this.target;
    // Clearing can happen only once: target is nulled right after this check, so a later unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvRateLevel = null;
    target.tvPrice = null;
    target.tvContent = null;
  }
}
