/*
 * Fills the view fields of CurrentEvaluationAdapter.ViewHolder from a row's root view and clears
 * them on unbind. The constructor resolves all nine views by id and type, the avatar as a
 * CircleImageView and identityView as an IdentityView. unbind nulls each field and the stored
 * holder, and a repeat call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CurrentEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks the bindings as cleared.
     */
    private CurrentEvaluationAdapter.ViewHolder target;

    @UiThread
    public CurrentEvaluationAdapter$ViewHolder_ViewBinding(CurrentEvaluationAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws during construction when the id is missing from source or the found view is not a
        // CircleImageView, naming imageViewAvatar in the message.
        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", CircleImageView.class);
        target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'textViewUsername'", TextView.class);
        target.identityView = Utils.findRequiredViewAsType(source, R.id.identityView, "field 'identityView'", IdentityView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'textViewTime'", TextView.class);
        target.ivReplyComment = Utils.findRequiredViewAsType(source, R.id.iv_reply_comment, "field 'ivReplyComment'", ImageView.class);
        target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // tv_delete must exist in the layout even though the adapter may hide it later, because
        // this lookup is required.
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentEvaluationAdapter.ViewHolder target = this.target;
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
