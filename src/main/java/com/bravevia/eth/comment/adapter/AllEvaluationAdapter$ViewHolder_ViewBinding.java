/*
 * Fills the view fields of AllEvaluationAdapter.ViewHolder from a row's root view and clears them
 * again. The constructor looks up all nine views by resource id in one pass and writes each into
 * the holder. unbind later sets those same fields to null and drops the holder reference, so it
 * can be called once per binding.
 */
package com.bravevia.eth.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class AllEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private AllEvaluationAdapter.ViewHolder target;

    @UiThread
    public AllEvaluationAdapter$ViewHolder_ViewBinding(AllEvaluationAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, and it names the quoted field in the message. A layout missing one of these ids
        // therefore fails during construction.
        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'textViewTime'", TextView.class);
        target.layoutActionFollow = Utils.findRequiredViewAsType(source, R.id.layout_action_follow, "field 'layoutActionFollow'", RelativeLayout.class);
        target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'textViewUsername'", TextView.class);
        target.textViewReplyTarget = Utils.findRequiredViewAsType(source, R.id.text_view_reply_target, "field 'textViewReplyTarget'", TextView.class);
        target.layoutUsername = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'layoutUsername'", RelativeLayout.class);
        target.textViewReplyContent = Utils.findRequiredViewAsType(source, R.id.text_view_reply_content, "field 'textViewReplyContent'", TextView.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllEvaluationAdapter.ViewHolder target = this.target;
        // A second unbind finds the reference already nulled below and throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewAvatar = null;
        target.layoutHead = null;
        target.textViewTime = null;
        target.layoutActionFollow = null;
        target.textViewUsername = null;
        target.textViewReplyTarget = null;
        target.layoutUsername = null;
        target.textViewReplyContent = null;
        target.layoutInfo = null;
    }
}
