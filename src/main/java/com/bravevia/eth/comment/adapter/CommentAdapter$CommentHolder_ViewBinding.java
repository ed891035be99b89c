/*
 * Fills the view fields of CommentAdapter.CommentHolder from a comment row's root view and clears
 * them again. The constructor resolves all nine views by id and casts most of them to their
 * declared widget types, including PortraitView, IdentityView, CommentReferView and TweetTextView.
 * unbind nulls those fields and the held target, so it can run once per binding.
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
import com.bravevia.eth.comment.CommentReferView;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.eth.widget.TweetTextView;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private CommentAdapter.CommentHolder target;

    @UiThread
    public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing in source or the view's class does not match, so
        // the row layout must carry all these ids.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", PortraitView.class);
        target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.identityView, "field 'mIdentityView'", IdentityView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'mPubDate'", TextView.class);
        target.mVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mVoteCount'", TextView.class);
        target.mVote = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'mVote'", ImageView.class);
        target.mCommentReferView = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'mCommentReferView'", CommentReferView.class);
        target.mTweetTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTweetTextView'", TweetTextView.class);
        // Looked up without a type check, since the field is a plain View.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentAdapter.CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mIdentityView = null;
        target.mName = null;
        target.mPubDate = null;
        target.mVoteCount = null;
        target.mVote = null;
        target.mCommentReferView = null;
        target.mTweetTextView = null;
        target.mLine = null;
    }
}
