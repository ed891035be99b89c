/*
 * Adapter that shows Article items as activity notification cards. onCreateDefaultViewHolder
 * inflates the item layout into a ViewHolder bound by ButterKnife, and onBindViewHolder writes the
 * title, description, formatted creation date and cover image into it.
 */
package com.bravevia.eth.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.Article;
import com.bravevia.eth.common.date.DateFormatter;

import java.util.Date;

/**
 * 活动通知类别
 */
public final class NotifyMsgAdapter extends BaseRecyclerAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_message, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        Article article = (Article) item;
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.title.setText(article.title);
        holder.content.setText(article.desc);
        // The Date constructor reads createTime as epoch milliseconds, and the pattern prints a
        // four-digit year and a two-digit month and day, each followed by its Chinese year, month
        // or day character.
        String date = DateFormatter.format(new Date(article.createTime), "yyyy年MM月dd日");
        holder.tvTime.setText(date);
        // Without a context the cover is not loaded, and a recycled holder keeps the image it last
        // showed.
        if (context != null) {
            Glide.with(context).load(article.cover).into(holder.ivCover);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.readmore)
        LinearLayout readmore;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public NotifyMsgAdapter(Context context) {
        super(context, 0);
    }
}
