/*
 * Binds the seven views of an invalid-goods row into ShopCartInvalidGoodsViewBinder.ViewHolder and
 * releases them on unbind. Each typed lookup throws if its id is missing or the view has another
 * class, and the quoted field name goes into the message. The divider is fetched as a plain View.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ShopCartInvalidGoodsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartInvalidGoodsViewBinder.ViewHolder target;

  @UiThread
  public ShopCartInvalidGoodsViewBinder$ViewHolder_ViewBinding(
      ShopCartInvalidGoodsViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvFindSimilar = Utils.findRequiredViewAsType(source, R.id.tv_find_similar, "field 'tvFindSimilar'", TextView.class);
    target.tvWorksInvalidTips = Utils.findRequiredViewAsType(source, R.id.tv_works_invalid_tips, "field 'tvWorksInvalidTips'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once. It clears target before nulling the fields, so a repeated call sees
    // null and throws IllegalStateException.
    ShopCartInvalidGoodsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder without references into the released row.
    target.ivChoose = null;
    target.ivCover = null;
    target.tvWorksTitle = null;
    target.tvGoodsType = null;
    target.tvFindSimilar = null;
    target.tvWorksInvalidTips = null;
    target.viewDivider = null;
  }
}
