/*
 * Finds the four views the rating-edit row holder needs in an inflated row by id, casts each to
 * its field's type and stores them on the holder. unbind clears them again.
 */
package com.bravevia.eth.order.orderrating.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class OrderRatingEditProvider$ViewHolder_ViewBinding implements Unbinder {
  private OrderRatingEditProvider.ViewHolder target;

  @UiThread
  public OrderRatingEditProvider$ViewHolder_ViewBinding(OrderRatingEditProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'pic'", ImageView.class);
    // The rating layout is found without a type, so the field stays a plain View, and
    // RatingSelector later searches inside it for the three radios.
    target.radioRating = Utils.findRequiredView(source, R.id.layout_rating, "field 'radioRating'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRatingEditProvider.ViewHolder target = this.target;
    // A binding can be cleared only once: the first unbind nulls target, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInput = null;
    target.pic = null;
    target.radioRating = null;
    target.title = null;
  }
}
