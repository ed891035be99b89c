/*
 * Shows one row per InviteRecord with the goods name, the to-user's name and description, the
 * formatted creation time and the to-user avatar loaded through Glide. Rows are inflated and bound
 * in onCreateDefaultViewHolder, then filled in onBindViewHolder. Any failure there after the cast
 * is logged.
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
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.comment.CommentActionListener;
import com.bravevia.eth.collect.InviteRecord;
import com.bravevia.eth.util.AccountMasker;

import org.joda.time.DateTime;

public final class InviteCommentAdapter extends BaseRecyclerAdapter {

    private CommentActionListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_comment, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int p) {
        // An object that is not an InviteRecord throws here, before the try begins.
        final InviteRecord record = (InviteRecord) object;
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvGoodsName.setText(record.goodsName);
            viewHolder.tvSpecialist.setText(record.toUsername);
            viewHolder.tvSpecialistTitle.setText(record.toUserDesc);
            // createTime goes through a Joda DateTime into a Calendar in the default locale before
            // AccountMasker formats it.
            viewHolder.tvDate.setText(AccountMasker.formatTime(new DateTime(record.createTime).toCalendar(null)));
            // Without a context no image load starts, so a recycled holder keeps the avatar it
            // showed last.
            if(context != null){
                Glide.with(context).load(record.toAvatar).into(viewHolder.imageViewAvatar);
            }
        }catch (Exception e){
            Logger.e(e, "");
        }
    }

    public InviteCommentAdapter(Context context, CommentActionListener listener) {
        super(context, 2);
        this.listener = listener;
    }

    /**
     * The fields are package-private so the binding class in this package can set and clear them.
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

        @BindView(R.id.tv_specialist)
        TextView tvSpecialist;

        @BindView(R.id.tv_specialist_title)
        TextView tvSpecialistTitle;

        @BindView(R.id.tv_date)
        TextView tvDate;
    }
}
