/*
 * Connects the ten view fields of an invitation row holder to an inflated row and clears them on
 * unbind. The constructor finds each id in the source view and casts the view to the field's type.
 * unbind detaches the holder first and then nulls every field, so it can run only once.
 */
package com.bravevia.eth.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class InvitedCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitedCommentAdapter.ViewHolder holder;

  @UiThread
  public InvitedCommentAdapter$ViewHolder_ViewBinding(InvitedCommentAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // Any id absent from the source view, or bound to a view of another type, makes this
    // constructor throw with the quoted field name.
    holder.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    holder.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    holder.tvUsernameDesc = Utils.findRequiredViewAsType(source, R.id.tv_username_desc, "field 'tvUsernameDesc'", TextView.class);
    holder.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    holder.btnViewGoods = Utils.findRequiredViewAsType(source, R.id.btn_view_goods, "field 'btnViewGoods'", Button.class);
    holder.btnIgnore = Utils.findRequiredViewAsType(source, R.id.btn_ignore, "field 'btnIgnore'", Button.class);
    holder.btnAcceptInvite = Utils.findRequiredViewAsType(source, R.id.btn_accept_invite, "field 'btnAcceptInvite'", Button.class);
    holder.layoutBtnRight = Utils.findRequiredViewAsType(source, R.id.layout_btn_right, "field 'layoutBtnRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedCommentAdapter.ViewHolder holder = this.holder;
    // A second call finds holder already null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageViewAvatar = null;
    holder.tvGoodsName = null;
    holder.tvDate = null;
    holder.tvUsername = null;
    holder.tvUsernameDesc = null;
    holder.tvHint = null;
    holder.btnViewGoods = null;
    holder.btnIgnore = null;
    holder.btnAcceptInvite = null;
    holder.layoutBtnRight = null;
  }
}
