/*
 * Shows evaluation items as rows with delete controls and forwards user actions to an
 * OnEvaluationActionListener. onBindViewHolder fills text, counts, time and avatar from an
 * EvaluationItem and attaches debounced click handlers to the avatar, the row, the reply icon and
 * the delete label. It also decides whether the delete label is visible from canDeleteAll, the
 * login state and item ownership. The listener and canDeleteAll are fixed at construction.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.widget.IdentityView;

import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.joda.time.DateTime;

public final class CurrentEvaluationAdapter extends BaseRecyclerAdapter {
    /**
     * Receives row, reply and delete clicks; set only in the constructor.
     */
    OnEvaluationActionListener listener;
    /**
     * Unboxed when deciding delete visibility, so a null value throws inside the try and the row
     * is left partly bound.
     */
    private Boolean canDeleteAll;

    public CurrentEvaluationAdapter(Context context, Boolean canDeleteAll, OnEvaluationActionListener listener) {
        super(context, 2);
        this.canDeleteAll = canDeleteAll;
        this.listener = listener;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_current_evaluation, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Cast outside the try, so a non-EvaluationItem argument throws to the caller.
        final EvaluationItem item = (EvaluationItem) data;
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.textViewUsername.setText(item.username);
            viewHolder.tvContent.setText(item.content);
            DateTime dateTime = new DateTime(item.createTime);
            viewHolder.textViewTime.setText(AccountMasker.formatTime(dateTime.toCalendar(null)));
            // String.valueOf keeps setText from treating the count as a string resource id, as
            // setText(int) would.
            viewHolder.tvChildCount.setText(String.valueOf(item.childEvaluationCount));
            if (context != null) {
                Glide.with(context).load(item.avatar).into(viewHolder.imageViewAvatar);
            }
            // Each handler is a new DebouncingOnClickListener that replaces the previous one on
            // this recycled view, so clicks act on the item now shown; a second click arriving
            // before the main thread handles the first is dropped.
            viewHolder.imageViewAvatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    //进入他人首页
                    OtherUserHomeActivity.start(context, item.userId);
                }
            });
            viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onItemClick(item);
                }
            });

            // The reply icon reports the same onItemClick as a tap on the row itself.
            viewHolder.ivReplyComment.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            //点赞数
            viewHolder.tvPraiseCount.setText(String.valueOf(item.praiseCount));
            //可删除全部时显示删除,否则只在自己的评价上显示
            if (canDeleteAll) {
                viewHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                // Without canDeleteAll, the label shows only for a logged-in user whose id equals
                // the item's userId. INVISIBLE rather than GONE keeps its space, so rows line up.
                if (AccountManager.isLogin()) {
                    if (item.userId.equals(AccountManager.getUserId())) {
                        viewHolder.tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.tvDelete.setVisibility(View.INVISIBLE);
                }
            }
            // Attached on every row, but an INVISIBLE label receives no clicks, so only rows where
            // it is shown can trigger onDeleteClick.
            viewHolder.tvDelete.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(item);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Callbacks from rows; each receives the EvaluationItem bound to the clicked row.
     */
    public interface OnEvaluationActionListener {
        void onItemClick(EvaluationItem item);

        void onDeleteClick(EvaluationItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_avatar)
        CircleImageView imageViewAvatar;
        @BindView(R.id.text_view_username)
        TextView textViewUsername;
        @BindView(R.id.identityView)
        IdentityView identityView;
        @BindView(R.id.text_view_time)
        TextView textViewTime;
        @BindView(R.id.iv_reply_comment)
        ImageView ivReplyComment;
        @BindView(R.id.tv_child_count)
        TextView tvChildCount;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
