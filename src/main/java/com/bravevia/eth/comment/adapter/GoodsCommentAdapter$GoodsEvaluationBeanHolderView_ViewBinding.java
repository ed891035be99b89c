/*
 * Connects the fields of a goods comment row holder to the views of an inflated row, and later
 * releases them. The constructor looks up seven ids in the source view and stores each cast view
 * on the holder. unbind drops the holder and sets the same seven fields back to null, and it may
 * run only once per instance.
 */
package com.bravevia.eth.comment.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class GoodsCommentAdapter$GoodsEvaluationBeanHolderView_ViewBinding implements Unbinder {
  private GoodsCommentAdapter.GoodsEvaluationBeanHolderView holder;

  @UiThread
  public GoodsCommentAdapter$GoodsEvaluationBeanHolderView_ViewBinding(GoodsCommentAdapter.GoodsEvaluationBeanHolderView holder,
      View source) {
    this.holder = holder;
    // Each lookup throws when the id is missing from the source view or the view has another type,
    // and the message carries the quoted field name. The row layout must therefore contain all
    // seven ids.
    holder.identityView = Utils.findRequiredViewAsType(source, R.id.identityView, "field 'identityView'", IdentityView.class);
    holder.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPortrait'", PortraitView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvTime'", TextView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnReply'", ImageView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
  }

  @Override
  public final void unbind() {
    GoodsCommentAdapter.GoodsEvaluationBeanHolderView holder = this.holder;
    // holder is cleared before the fields are nulled, so a second unbind call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.identityView = null;
    holder.ivPortrait = null;
    holder.tvName = null;
    holder.tvTime = null;
    holder.tvDelete = null;
    holder.btnReply = null;
    holder.tvContent = null;
  }
}
