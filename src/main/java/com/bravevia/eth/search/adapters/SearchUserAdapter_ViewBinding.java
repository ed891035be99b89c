/*
 * Assigns the eight annotated view fields of a SearchUserAdapter itself from a source view and
 * clears them on unbind, matching the holder binding but aimed at the adapter instance. Each
 * lookup throws if its id is missing or has another type, so the source must contain the full user
 * row layout. A second unbind throws because target is already null.
 */
package com.bravevia.eth.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUserAdapter_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, so this binding holds the adapter for as long as it is not released.
   */
  private SearchUserAdapter target;

  @UiThread
  public SearchUserAdapter_ViewBinding(SearchUserAdapter target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivCraftsmen = Utils.findRequiredViewAsType(source, R.id.iv_craftsmen, "field 'ivCraftsmen'", ImageView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into the exception above instead of a second
    // clearing pass.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivCraftsmen = null;
    target.tvOthers = null;
    target.ivAction = null;
    target.tvAction = null;
    target.llAction = null;
  }
}
