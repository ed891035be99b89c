/*
 * Shows comments as list rows. getItemViewType marks the last data row with its own type, and
 * onCreateDefaultViewHolder inflates lay_comment_refer_item into a CommentHolder carrying the
 * current behaviorCallback. onBindViewHolder fills that holder from a Comment: author avatar and
 * identity, a display name with a fallback, a friendly publish time, referenced comments and the
 * body text. Errors while filling a row are logged, not thrown.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.j;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.bean.comment.Comment;
import com.bravevia.eth.bean.content.Author;
import com.bravevia.eth.comment.CommentReferView;
import com.bravevia.eth.comment.CommentRefers;
import com.bravevia.eth.ui.behavior.BehaviorCallback;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.eth.widget.TweetTextView;

public final class CommentAdapter extends BaseRecyclerAdapter {
    /**
     * Read when each holder is created, so it must be assigned before rows are built; a later
     * change reaches only holders created afterwards.
     */
    public BehaviorCallback behaviorCallback;
    public int viewMode;
    public long commentId;
    private j requestManager;

    public CommentAdapter(Context context, j requestManager) {
        super(context, 2);
        this.requestManager = requestManager;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only type 0 from the base class is examined; other types pass through unchanged.
        int v = super.getItemViewType(position);
        if (v == 0) {
            // getRealPosition maps the adapter position to a data index. With 5 comments, the row
            // whose index is 4 gets type 2000, while indexes 0 to 3 keep 0.
            boolean v1 = getRealPosition(position) == getDataSize() - 1;
            if (v1) {
                return 2000;
            }
        }
        return v;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row this method builds, the type-2000 row included,
        // uses the same layout.
        View pView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_comment_refer_item, parent, false);
        return new CommentHolder(pView, behaviorCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        final Comment comment = (Comment) data;
        try {
            if (holder instanceof CommentHolder) {
                final CommentHolder commentHolder = (CommentHolder) holder;
                commentHolder.mIdentityView.setup(comment.author);
                commentHolder.mIvAvatar.setup(comment.author);
                // A new listener replaces the old one on each bind, so a recycled row opens the
                // profile of the comment it now shows; author is checked again at click time.
                commentHolder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comment.author != null) {
                            OtherUserHomeActivity.show(commentHolder.mIvAvatar.getContext(), comment.author.getId());
                        }
                    }
                });
                Author author = comment.author;
                // Falls back to the martian_hint string when there is no author or the nickname is
                // empty.
                String name = !(author == null || TextUtils.isEmpty(author.getNickname())) ? author.getNickname() : commentHolder.mName.getResources().getString(R.string.martian_hint);
                commentHolder.mName.setText(name);
                // Formatting with %s yields the string form of toFriendlyTime's result, so a null
                // result shows as the text null.
                commentHolder.mPubDate.setText(String.format("%s", AccountMasker.toFriendlyTime(comment.pubDate)));
                commentHolder.mCommentReferView.setReferences(comment);
                CommentRefers.setCommentText(commentHolder.mTweetTextView.getResources(), commentHolder.mTweetTextView, comment.content);
            }
        } catch (Exception e) {
            // Logging here leaves the row with whatever was set before the failure.
            Logger.e(e, "");
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        private BehaviorCallback behavior;
        @BindView(R.id.iv_avatar)
        PortraitView mIvAvatar;
        @BindView(R.id.identityView)
        IdentityView mIdentityView;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_pub_date)
        TextView mPubDate;
        @BindView(R.id.tv_vote_count)
        TextView mVoteCount;
        @BindView(R.id.btn_vote)
        ImageView mVote;
        @BindView(R.id.lay_refer)
        CommentReferView mCommentReferView;
        @BindView(R.id.tv_content)
        TweetTextView mTweetTextView;
        @BindView(R.id.line)
        View mLine;

        CommentHolder(View itemView, BehaviorCallback behavior) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.behavior = behavior;
        }
    }
}
