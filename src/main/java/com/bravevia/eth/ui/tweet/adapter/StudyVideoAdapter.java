/*
 * Shows Video items as list rows. onCreateDefaultViewHolder inflates the row layout with the base
 * adapter's inflater and wraps it in VideoViewHolder, which looks up the cover image and the three
 * text views once. onBindViewHolder then fills those views from the item at each bind, using the
 * base adapter's context for image loading.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.model2.Video;
import com.bravevia.eth.widget.BaseViewHolder;

import java.util.Date;

public final class StudyVideoAdapter extends BaseRecyclerAdapter {

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // The cast sits outside the try, so an item that is not a Video throws here rather than
        // being logged below.
        Video video = (Video) item;
        try {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // A null title or author becomes empty text, so a recycled row never keeps the
            // previous item's text.
            viewHolder.tvTitle.setText(Strings.nullToEmpty(video.title));
            viewHolder.tvAuthor.setText(Strings.nullToEmpty(video.author));
            // createTime is read as epoch milliseconds through new Date(long). When it is missing,
            // the date is cleared for the same recycling reason.
            if (video.createTime != null) {
                viewHolder.tvDate.setText(DateFormatter.format(new Date(video.createTime), "yyyy年MM月dd日"));
            } else {
                viewHolder.tvDate.setText("");
            }
            // The cover is loaded only when a context exists, and the placeholder image shows
            // while the request is in progress.
            if (context != null) {
                com.bumptech.glide.Glide.with(context).load(video.coverUrl)
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.event_cover_default))
                        .into(viewHolder.ivCover);
            }
        } catch (Exception e) {
            // Any failure while binding is logged, and the row keeps whatever views were already
            // set.
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    public StudyVideoAdapter(Context content) {
        super(content, 0);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.item_list_study_video, parent, false));
    }

    public static final class VideoViewHolder extends BaseViewHolder {

        private ImageView ivCover;

        private TextView tvTitle;

        private TextView tvAuthor;

        private TextView tvDate;

        VideoViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) findView(R.id.iv_video_cover);
            tvTitle = (TextView) findView(R.id.tv_title);
            tvAuthor = (TextView) findView(R.id.tv_author);
            tvDate = (TextView) findView(R.id.tv_date);
        }
    }
}
