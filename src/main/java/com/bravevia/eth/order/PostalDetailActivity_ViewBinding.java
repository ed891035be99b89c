/*
 * ButterKnife binding for PostalDetailActivity. The constructor looks up each @BindView id in the
 * given root view and assigns the typed view to the matching activity field. unbind() clears the
 * same fields again. The quoted descriptions name the field in the error that
 * findRequiredViewAsType throws when a view cannot be bound.
 */
package com.bravevia.eth.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.ScrollListView;

public class PostalDetailActivity_ViewBinding implements Unbinder {
  private PostalDetailActivity target;

  @UiThread
  public PostalDetailActivity_ViewBinding(PostalDetailActivity target, View source) {
    this.target = target;

    // Every lookup fails fast: a missing id, or a view of another class, throws. The layout must
    // therefore contain all ten ids with the declared types, such as a ScrollListView for
    // R.id.list.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleBar.class);
    target.ivPostal = Utils.findRequiredViewAsType(source, R.id.iv_postal, "field 'ivPostal'", ImageView.class);
    target.tvPostalName = Utils.findRequiredViewAsType(source, R.id.tv_postal_name, "field 'tvPostalName'", TextView.class);
    target.tvPostalId = Utils.findRequiredViewAsType(source, R.id.tv_postal_id, "field 'tvPostalId'", TextView.class);
    target.tvPostalStatus = Utils.findRequiredViewAsType(source, R.id.tv_postal_status, "field 'tvPostalStatus'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ScrollListView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostalDetailActivity target = this.target;
    // A second call to unbind() throws, because the first call clears target before it resets the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the bound views, and any later use of these
    // fields meets null.
    target.titleLayout = null;
    target.ivPostal = null;
    target.tvPostalName = null;
    target.tvPostalId = null;
    target.tvPostalStatus = null;
    target.ivPic = null;
    target.tvItemDesc = null;
    target.tvPrice = null;
    target.list = null;
    target.layoutScroll = null;
  }
}
