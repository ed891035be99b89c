/*
 * Turns ChatMessage items into list rows. Each row shows an avatar, an optional post image, the
 * username with a suffix that depends on the type, optional reply text and a time. Tapping the
 * avatar opens that user's home screen. onCreateDefaultViewHolder inflates item_message_praise
 * into a PraiseViewHolder that caches the row views, and onBindViewHolder fills them for each
 * message. formatTime builds the duration text used once during binding.
 */
package com.bravevia.eth.message.praise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.model2.ChatMessage;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.ClipboardHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

public final class PraiseMessageAdapter
        extends BaseRecyclerAdapter {

    public PraiseMessageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new PraiseViewHolder(
                inflater.inflate(R.layout.item_message_praise, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                       Object item, int position) {
        final ChatMessage message = (ChatMessage) item;
        PraiseViewHolder holder = (PraiseViewHolder) viewHolder;

        if (context != null) {
            Glide.with(context)
                    .load(message.avatar)
                    .into(holder.avatarView);
        }

        // A null or empty img hides the post image with INVISIBLE, which keeps its space, so rows
        // keep the same layout.
        if (Strings.isNullOrEmpty(message.img)) {
            holder.postImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.postImageView.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context)
                        .load(message.img)
                        .into(holder.postImageView);
            }
        }

        // Math.abs turns a negative createTime into a positive duration before formatting; the
        // time text is set again at the end of this method.
        holder.timeView.setText(formatTime(context, Math.abs(message.createTime)));

        String username = "";
        // messageType must not be null, because a switch on a null String throws
        // NullPointerException. For p, f and c the separator and a matching string resource are
        // appended to the name; any other type shows the name alone.
        switch (message.messageType) {
            case "p":
                username = message.username + ClipboardHelper.separator + context.getString(R.string.msg_prasie);
                break;
            case "f":
                username = message.username + ClipboardHelper.separator + context.getString(R.string.msg_follow);
                break;
            case "c":
                username = message.username + ClipboardHelper.separator + context.getString(R.string.msg_reply);
                break;
            default:
                username = message.username;
                break;
        }

        holder.usernameView.setText(username);

        // Empty or null content hides the reply text but keeps its space.
        if (Strings.isNullOrEmpty(message.content)) {
            holder.replyView.setVisibility(View.INVISIBLE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyView.setText(message.content);
        }

        // A new listener that captures this message is set on each bind, so a recycled row opens
        // the profile of the user it now shows.
        holder.avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                OtherUserHomeActivity.start(context, message.userId);
            }
        });

        // Replaces the earlier time text, so the row shows TimeUtils.formatDateTime of the raw
        // createTime.
        holder.timeView.setText(TimeUtils.formatDateTime(message.createTime));
    }

    // Formats a duration in seconds as days and hours, or as hours and minutes when under a day.
    private static String formatTime(Context context, long time) {
        // Worked example: 90061 s gives days 1, hours 25, restHours 1 and mins 1501 - 60 - 1440 =
        // 1. Because days > 0 the minutes are dropped, and the result is 01 + day unit + 01 + hour
        // unit.
        long days = TimeUnit.SECONDS.toDays(time);
        long hours = TimeUnit.SECONDS.toHours(time);
        long dayHours = 24L * days;
        long restHours = hours - dayHours;
        long mins = TimeUnit.SECONDS.toMinutes(time) - restHours * 60L - dayHours * 60L;
        String msg = "";
        if (days > 0) {
            // %02d pads to two digits; 100 or more days prints every digit.
            msg = String.format("%02d", days) + context.getString(R.string.base_day);
        }
        if (restHours > 0) {
            msg = msg + String.format("%02d", restHours) + context.getString(R.string.base_hour);
        }
        // Minutes appear only under a day. For example, 30 s gives days, restHours and mins of 0,
        // so msg is still empty and the fixed one-minute fallback is returned.
        if (days <= 0) {
            if (mins > 0) {
                msg = msg + String.format("%02d", mins) + context.getString(R.string.base_minute);
            }
            if (Strings.isNullOrEmpty(msg)) {
                msg = "01分";
            }
        }
        return msg;
    }

    /**
     * Looks up each row view once when the holder is created, so binding needs no repeated
     * findViewById calls; the casts require the layout to use these view types.
     */
    static final class PraiseViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout infoLayout;
        private CircleImageView avatarView;
        private RelativeLayout nameLayout;
        private TextView usernameView;
        private TextView replyView;
        private ImageView timeIcon;
        private TextView timeView;
        private ImageView postImageView;

        PraiseViewHolder(View itemView) {
            super(itemView);

            infoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_info);
            avatarView = (CircleImageView) itemView.findViewById(R.id.image_view_avatar);
            nameLayout = (RelativeLayout) itemView.findViewById(R.id.layout_name);
            usernameView = (TextView) itemView.findViewById(R.id.text_view_username);
            replyView = (TextView) itemView.findViewById(R.id.text_view_reply_content);
            timeIcon = (ImageView) itemView.findViewById(R.id.image_view_time);
            timeView = (TextView) itemView.findViewById(R.id.text_view_time);
            postImageView = (ImageView) itemView.findViewById(R.id.post_image_view);
        }
    }
}
