/*
 * Binds one GoodsImageAdapter view holder to its item view. The constructor looks up the required
 * ImageView by id and stores it on the holder, and unbind clears it again.
 */
package com.bravevia.eth.goodinfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class GoodsImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsImageAdapter.ViewHolder target;

  @UiThread
  public GoodsImageAdapter$ViewHolder_ViewBinding(GoodsImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
  }
}
