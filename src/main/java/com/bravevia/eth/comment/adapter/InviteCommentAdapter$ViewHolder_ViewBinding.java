/*
 * Connects an invite row holder's five fields to the views of an inflated row, and clears them
 * again on unbind, which throws if called a second time.
 */
package com.bravevia.eth.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class InviteCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteCommentAdapter.ViewHolder holder;

  @UiThread
  public InviteCommentAdapter$ViewHolder_ViewBinding(InviteCommentAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // A missing id or a view of another type throws with the quoted field name, so the invite row
    // layout needs all five ids.
    holder.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    holder.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    holder.tvSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_specialist, "field 'tvSpecialist'", TextView.class);
    holder.tvSpecialistTitle = Utils.findRequiredViewAsType(source, R.id.tv_specialist_title, "field 'tvSpecialistTitle'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageViewAvatar = null;
    holder.tvGoodsName = null;
    holder.tvSpecialist = null;
    holder.tvSpecialistTitle = null;
    holder.tvDate = null;
  }
}
