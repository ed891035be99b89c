/*
 * Connects a ShopCartCraftsViewBinder.ViewHolder to its four views and later releases them. The
 * constructor looks each view up by id in the inflated row and assigns it to the matching holder
 * field. unbind clears those fields so the holder stops referencing the view tree, and it can run
 * only once per binding.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopCartCraftsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartCraftsViewBinder.ViewHolder target;

  @UiThread
  public ShopCartCraftsViewBinder$ViewHolder_ViewBinding(ShopCartCraftsViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and the quoted
    // field name goes into that error message.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCraftsmanName = Utils.findRequiredViewAsType(source, R.id.tv_craftsman_name, "field 'tvCraftsmanName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartCraftsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.flChoose = null;
    target.ivAvatar = null;
    target.tvCraftsmanName = null;
  }
}
