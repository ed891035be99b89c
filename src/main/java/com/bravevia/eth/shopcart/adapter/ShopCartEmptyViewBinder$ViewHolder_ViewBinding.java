/*
 * Binds the message and subtitle TextViews of the empty-cart holder by id, and nulls them again in
 * unbind. Both lookups are required, so an item layout missing either id fails when the binding is
 * built.
 */
package com.bravevia.eth.shopcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ShopCartEmptyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartEmptyViewBinder.ViewHolder target;

  @UiThread
  public ShopCartEmptyViewBinder$ViewHolder_ViewBinding(ShopCartEmptyViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'mTvMessage'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle, "field 'mTvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartEmptyViewBinder.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mTvSubtitle = null;
  }
}
