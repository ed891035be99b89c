/*
 * Assigns each view field of a MyEvaluationAdapter.ViewHolder from a row's view tree, and later
 * clears those fields again. The constructor looks up every view by its id, and unbind sets the
 * same nine fields back to null so the holder stops referencing those views; unbind may run only
 * once for each binding.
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
import com.bravevia.eth.widget.IdentityView;

public class MyEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings have already been cleared.
   */
  private MyEvaluationAdapter.ViewHolder target;

  @UiThread
  public MyEvaluationAdapter$ViewHolder_ViewBinding(MyEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the
    // requested class, and the quoted field name is put into that error message.
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'textViewUsername'", TextView.class);
    target.identityView = Utils.findRequiredViewAsType(source, R.id.identityView, "field 'identityView'", IdentityView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'textViewTime'", TextView.class);
    target.ivReplyComment = Utils.findRequiredViewAsType(source, R.id.iv_reply_comment, "field 'ivReplyComment'", ImageView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluationAdapter.ViewHolder target = this.target;
    // A second call fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAvatar = null;
    target.textViewUsername = null;
    target.identityView = null;
    target.textViewTime = null;
    target.ivReplyComment = null;
    target.tvChildCount = null;
    target.tvPraiseCount = null;
    target.tvContent = null;
    target.tvDelete = null;
  }
}
