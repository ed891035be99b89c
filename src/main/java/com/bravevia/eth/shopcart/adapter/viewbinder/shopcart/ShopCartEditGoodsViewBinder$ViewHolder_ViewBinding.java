/*
 * Wires ShopCartEditGoodsViewBinder.ViewHolder to the eleven views of an editable cart goods row
 * and clears them again. The constructor resolves every view by id from the row and stores it in
 * the matching holder field. unbind drops the holder reference first and then nulls each field, so
 * a second call finds target null and throws instead of running again.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.main.RatioImageView;

public class ShopCartEditGoodsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartEditGoodsViewBinder.ViewHolder target;

  @UiThread
  public ShopCartEditGoodsViewBinder$ViewHolder_ViewBinding(
      ShopCartEditGoodsViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A typed lookup checks both that the view is present and its class, and fails with an
    // exception that names the field.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RatioImageView.class);
    target.tvQuantityReduce = Utils.findRequiredViewAsType(source, R.id.tv_quantity_reduce, "field 'tvQuantityReduce'", TextView.class);
    target.tvQuantityNum = Utils.findRequiredViewAsType(source, R.id.tv_quantity_num, "field 'tvQuantityNum'", TextView.class);
    target.tvQuantityAdd = Utils.findRequiredViewAsType(source, R.id.tv_quantity_add, "field 'tvQuantityAdd'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPresell = Utils.findRequiredViewAsType(source, R.id.tv_presell, "field 'tvPresell'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The divider and the quantity container are needed only as plain Views. These lookups skip
    // the type check but still require the id to exist.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewQuantity = Utils.findRequiredView(source, R.id.view_quantity, "field 'viewQuantity'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartEditGoodsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released apart from the holder object.
    target.ivChoose = null;
    target.flChoose = null;
    target.ivCover = null;
    target.tvQuantityReduce = null;
    target.tvQuantityNum = null;
    target.tvQuantityAdd = null;
    target.tvPrice = null;
    target.tvPresell = null;
    target.ivDelete = null;
    target.viewDivider = null;
    target.viewQuantity = null;
  }
}
