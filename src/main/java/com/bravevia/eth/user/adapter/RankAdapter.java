/*
 * Renders a ranking list of UserInfo entries. Each row shows a name, an avatar, a follower count
 * line, a rank-points line, a description block and, for entries flagged display, a follow button.
 * Each bind runs in one try block that prints and swallows any exception. Unlike the fans
 * adapters, this adapter rebuilds the follow helper on every bind from the entry's followed flag,
 * so the button's starting state follows the data rather than the holder.
 */
package com.bravevia.eth.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.g.model.UserInfo;
import com.bravevia.eth.util.ClipboardHelper;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.FollowButtonHolder;

/**
 * 排行榜适配器
 */
public final class RankAdapter extends BaseRecyclerAdapter {

    /**
     * Refers to the holder of the latest bind; each call replaces it before filling any view.
     */
    RankViewHolder viewHolder;

    public RankAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.item_user_rank, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        viewHolder = (RankViewHolder) holder;

        try {

            final UserInfo userInfo = (UserInfo) getItem(position);

            viewHolder.userNameText.setText(Strings.nullToEmpty(userInfo.nickname));

            if (context != null) {
                Glide.with(context)
                        .load(userInfo.avatar)
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
                        .into(viewHolder.avatarView);
            }

            // Appends the label, one space, the count in gray #666666, then four spaces. A zero or
            // negative fansCount leaves the builder empty, and the line becomes GONE. For example,
            // fansCount 250 gives the fans label, a space and 250.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (userInfo.fansCount > 0) {
                builder.append(context.getString(R.string.text_fans_label));
                builder.append(" ");
                builder.append(ClipboardHelper.colorText(ClipboardHelper.formatCount(userInfo.fansCount), Color.parseColor("#666666")));
                builder.append("    ");
            }
            viewHolder.numText.setText(builder);
            if (builder.length() == 0) {
                viewHolder.numText.setVisibility(View.GONE);
            } else {
                viewHolder.numText.setVisibility(View.VISIBLE);
            }

            // Built the same way for rankPoints: a value of 0 hides rankText, while 40 shows the
            // points label, a space and 40.
            SpannableStringBuilder rankBuilder = new SpannableStringBuilder();
            if (userInfo.rankPoints > 0) {
                rankBuilder.append(context.getString(R.string.text_user_rank_point));
                rankBuilder.append(" ");
                rankBuilder.append(ClipboardHelper.colorText(ClipboardHelper.formatCount(userInfo.rankPoints), Color.parseColor("#666666")));
                rankBuilder.append("    ");
            }
            viewHolder.rankText.setText(rankBuilder);
            if (rankBuilder.length() == 0) {
                viewHolder.rankText.setVisibility(View.GONE);
            } else {
                viewHolder.rankText.setVisibility(View.VISIBLE);
            }

            viewHolder.ctfText.setText(Strings.nullToEmpty(userInfo.desc));
            // Here desc feeds the ctf block; a null or empty desc hides the whole ctfLayout.
            viewHolder.ctfLayout.setVisibility(Strings.isNullOrEmpty(userInfo.desc) ? View.GONE : View.VISIBLE);

            // When display is true, each bind makes a new FollowButtonHolder with followed as its
            // second argument, points it at this user's id and then binds it. This replaces the
            // helper left from the holder's previous item.
            if (userInfo.display) {
                viewHolder.followButtonView.setVisibility(View.VISIBLE);
                if (userInfo.followed) {
                    viewHolder.followButtonHelper = new FollowButtonHolder(viewHolder.followButtonView, true);
                } else {
                    viewHolder.followButtonHelper = new FollowButtonHolder(viewHolder.followButtonView, false);
                }
                viewHolder.followButtonHelper.targetUserId = userInfo.id;
                viewHolder.followButtonHelper.bindClick();
            } else {
                // Hidden with GONE, so rows without the button give its space back to the other
                // views.
                viewHolder.followButtonView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class RankViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView userNameText;
        TextView ctfText;
        ImageView ctfIcon;
        TextView numText;
        TextView rankText;
        View ctfLayout;
        View followButtonView;

        FollowButtonHolder followButtonHelper;

        public RankViewHolder(View itemView) {
            super(itemView);
            avatarView = findView(R.id.image_view_avatar);
            userNameText = findView(R.id.tv_username);
            ctfText = findView(R.id.tv_ctf);
            ctfIcon = findView(R.id.iv_ctf);
            numText = findView(R.id.tv_num);
            rankText = findView(R.id.tv_rank);
            ctfLayout = findView(R.id.layout_ctf);
            followButtonView = findView(R.id.btn_follow);
        }
    }

}
