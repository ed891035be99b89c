/*
 * Binds five views of the seller order detail screen into the activity's fields, then clears them
 * again. The constructor looks up each view by id under the source view. Unbind nulls the same
 * fields and may run only once.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class SellerOrderDetailActivity_ViewBinding implements Unbinder {
  private SellerOrderDetailActivity target;

  @UiThread
  public SellerOrderDetailActivity_ViewBinding(SellerOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type. When the view is missing or of another type, the
    // quoted field name appears in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    // The bottom button bar is kept as a plain View, so it gets no type check.
    target.layoutBottomButtons = Utils.findRequiredView(source, R.id.layout_bottom_buttons, "field 'layoutBottomButtons'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderDetailActivity target = this.target;
    // The first unbind clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.mErrorLayout = null;
    target.titleLayout = null;
    target.layoutBottomButtons = null;
  }
}
