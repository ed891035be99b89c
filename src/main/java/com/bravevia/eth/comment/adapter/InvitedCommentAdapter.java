/*
 * Shows one row per InviteRecord with the goods name and image, the formatted creation time, and
 * the from-user's name and description. The record's inviteStatus picks the hint text and which
 * action buttons appear. Each bind attaches debounced click listeners that pass the row's record
 * to the CommentActionListener given at construction. That listener may be null, and every handler
 * checks for null before calling it.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.comment.CommentActionListener;
import com.bravevia.eth.collect.InviteRecord;
import com.bravevia.eth.util.AccountMasker;

import org.joda.time.DateTime;

public final class InvitedCommentAdapter extends BaseRecyclerAdapter {

    /**
     * Package-private and possibly null; each click handler checks it before calling.
     */
    CommentActionListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invited_comment, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int p) {
            // There is no try here, so a wrong object type or a failing setter throws to the
            // caller.
            final InviteRecord record = (InviteRecord) object;
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvGoodsName.setText(record.goodsName);
            // Joda turns createTime into a default-locale Calendar, which AccountMasker then
            // formats.
            viewHolder.tvDate.setText(AccountMasker.formatTime(new DateTime(record.createTime).toCalendar(null)));
            viewHolder.tvUsername.setText(record.fromUsername);
            viewHolder.tvUsernameDesc.setText(record.fromUserDesc);
            if(context != null){
                // The goods image, not a user avatar, is loaded into imageViewAvatar.
                Glide.with(context).load(record.goodsImage).into(viewHolder.imageViewAvatar);
            }
            // equals with int literals only matches an Integer value, so a Long 1L matches no
            // numbered branch. A status outside null, 1, 2, 3 and 5 gets the same empty hint and
            // button visibility as a null status.
            if(record.inviteStatus == null){
                // Each branch sets the hint and all three buttons, so a recycled holder carries no
                // state over from its last record.
                viewHolder.tvHint.setText("");
                viewHolder.btnAcceptInvite.setVisibility(View.GONE);
                viewHolder.btnIgnore.setVisibility(View.GONE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }else
            if(record.inviteStatus.equals(1)){
                // 被邀评
                viewHolder.tvHint.setText("被邀评");
                // Status 1 is the only case that shows accept and ignore; view goods is visible in
                // every case.
                viewHolder.btnAcceptInvite.setVisibility(View.VISIBLE);
                viewHolder.btnIgnore.setVisibility(View.VISIBLE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }else
            if (record.inviteStatus.equals(5)){
                // 已评
                viewHolder.tvHint.setText("已评");
                viewHolder.btnAcceptInvite.setVisibility(View.GONE);
                viewHolder.btnIgnore.setVisibility(View.GONE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }else
            if(record.inviteStatus.equals(2)){
                // 已忽略
                viewHolder.tvHint.setText("已忽略");
                viewHolder.btnAcceptInvite.setVisibility(View.GONE);
                viewHolder.btnIgnore.setVisibility(View.GONE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }else
            if(record.inviteStatus.equals(3)){
                // 已拒绝
                viewHolder.tvHint.setText("已拒绝");
                viewHolder.btnAcceptInvite.setVisibility(View.GONE);
                viewHolder.btnIgnore.setVisibility(View.GONE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvHint.setText("");
                viewHolder.btnAcceptInvite.setVisibility(View.GONE);
                viewHolder.btnIgnore.setVisibility(View.GONE);
                viewHolder.btnViewGoods.setVisibility(View.VISIBLE);
            }
            // New listeners are set on every bind, so each click reports the record bound last.
            // The accept button reports through onDetail. ButterKnife's debouncing drops a click
            // that arrives before the main thread has run again after a previous click, and this
            // holds across all such listeners.
            viewHolder.btnAcceptInvite.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(listener != null){
                        listener.onDetail(record);
                    }
                }
            });
            viewHolder.btnIgnore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(listener != null){
                        listener.onIgnore(record);
                    }
                }
            });
            // The view goods button and the whole row both report onProductClick with the same
            // record.
            viewHolder.btnViewGoods.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(listener != null){
                        listener.onProductClick(record);
                    }
                }
            });
        viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(listener != null){
                    listener.onProductClick(record);
                }
            }
        });
    }

    public InvitedCommentAdapter(Context context, CommentActionListener listener) {
        // Stores the listener that all four click handlers call.
        super(context, 2);
        this.listener = listener;
    }

    /**
     * Holds one invitation row. The constructor binds the fields through the matching ViewBinding
     * class, which ButterKnife finds by this holder's binary name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_username)
        TextView tvUsername;

        @BindView(R.id.tv_username_desc)
        TextView tvUsernameDesc;

        @BindView(R.id.tv_hint)
        TextView tvHint;

        @BindView(R.id.btn_view_goods)
        Button btnViewGoods;

        @BindView(R.id.btn_ignore)
        Button btnIgnore;

        @BindView(R.id.btn_accept_invite)
        Button btnAcceptInvite;

        @BindView(R.id.layout_btn_right)
        LinearLayout layoutBtnRight;
    }
}
