/*
 * Fills the eight fields of a SearchUserAdapter row holder, covering avatar, name, description,
 * craftsmen icon, others text, action icon, action text and action container, from its item view,
 * and nulls them all on unbind. The avatar must be a CircleImageView and the action container a
 * LinearLayout, since each lookup checks the view's type. Only the first unbind succeeds.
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

public class SearchUserAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.ContentViewHolder target;

  @UiThread
  public SearchUserAdapter$ContentViewHolder_ViewBinding(SearchUserAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row layout, or present with another view type, throws here with the
    // quoted field name, so a broken layout fails when the holder is created rather than when a
    // field is first used.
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
    SearchUserAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes a repeat call hit the check
    // above.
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
