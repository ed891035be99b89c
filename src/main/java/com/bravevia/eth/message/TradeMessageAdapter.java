/*
 * Adapts Article items to rows of item_trade_message. onCreateDefaultViewHolder inflates a row and
 * wraps it in ViewHolder, whose fields ButterKnife fills. onBindViewHolder then writes the title,
 * description, date, mark text and cover image into those fields.
 */
package com.bravevia.eth.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.model2.Article;
import com.bravevia.eth.ui.main.RatioImageView;

import java.util.Date;

public final class TradeMessageAdapter extends BaseRecyclerAdapter {

    public TradeMessageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trade_message, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o, int position) {
        Article item = (Article) o;
        ViewHolder itemHolder = (ViewHolder) holder;

        itemHolder.tvTitle.setText(item.title);
        itemHolder.tvDesc.setText(item.desc);
        // createTime is treated as epoch milliseconds and shown as year, month and day, with the
        // pattern's literal characters between them.
        itemHolder.tvTime.setText(DateFormatter.format(new Date(item.createTime), "yyyy年MM月dd日"));
        // Joins mark and objectAddr with a space; a null field appears as the text null through
        // string concatenation.
        itemHolder.mark.setText(item.mark + " " + item.objectAddr);

        // Glide loads the cover only while the adapter has a context.
        if (context != null) {
            Glide.with(context)
                    .load(item.cover)
                    .into(itemHolder.ivCover);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        RatioImageView ivCover;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.mark)
        TextView mark;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; each of those ids must exist in the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
