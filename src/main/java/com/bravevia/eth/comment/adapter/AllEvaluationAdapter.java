/*
 * Shows evaluation items as list rows. onCreateDefaultViewHolder inflates item_all_evaluation into
 * a ViewHolder whose fields ButterKnife fills, and onBindViewHolder copies an EvaluationItem's
 * name, content, formatted time and cover image into that row. BaseRecyclerAdapter decides when
 * each is called and passes the data object in.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.util.AccountMasker;

import org.joda.time.DateTime;

public final class AllEvaluationAdapter extends BaseRecyclerAdapter {
    /**
     * Used for inflating rows and for Glide image loads; the bind step skips the image when it is
     * null.
     */
    Context context;

    public AllEvaluationAdapter(Context context) {
        super(context, 2);
        this.context = context;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_evaluation, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // The cast stays outside the try, so data of another type throws to the caller rather than
        // being logged.
        EvaluationItem item = (EvaluationItem) data;
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.textViewUsername.setText(item.username);
            viewHolder.textViewReplyContent.setText(item.content);
            // Filled with the same username as the name label.
            viewHolder.textViewReplyTarget.setText(item.username);
            // Joda converts createTime to a DateTime, toCalendar(null) uses the default locale,
            // and AccountMasker.formatTime renders the result; a value Joda cannot convert throws
            // and lands in the catch below.
            DateTime dateTime = new DateTime(item.createTime);
            viewHolder.textViewTime.setText(AccountMasker.formatTime(dateTime.toCalendar(null)));
            if (context != null) {
                Glide.with(context).load(item.cover).into(viewHolder.imageViewAvatar);
            }
        } catch (Exception e) {
            // Failures are only logged, so a row can stay partly filled with the text set before
            // the exception.
            Logger.e(e, "");
        }
    }

    /**
     * Field names and ids must match what AllEvaluationAdapter$ViewHolder_ViewBinding assigns when
     * ButterKnife.bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.layout_head)
        RelativeLayout layoutHead;
        @BindView(R.id.text_view_time)
        TextView textViewTime;
        @BindView(R.id.layout_action_follow)
        RelativeLayout layoutActionFollow;
        @BindView(R.id.text_view_username)
        TextView textViewUsername;
        @BindView(R.id.text_view_reply_target)
        TextView textViewReplyTarget;
        @BindView(R.id.layout_username)
        RelativeLayout layoutUsername;
        @BindView(R.id.text_view_reply_content)
        TextView textViewReplyContent;
        @BindView(R.id.layout_info)
        RelativeLayout layoutInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
