/*
 * Shows ShopInfo rows in the item_fans2 layout, as the plain fans list does, and adds a working
 * follow button plus a row tap that opens the user's home screen. Each holder builds one
 * FollowButtonHolder over its btn_follow view and binds its click once. After that,
 * onBindViewHolder only points the helper at the row's userId, so the helper follows whichever
 * item the recycled row currently shows. The showFollowButton flag is fixed at construction and
 * decides, on each bind, whether the button is visible or kept invisible.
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
import com.bravevia.eth.model.ShopInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.ClipboardHelper;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.FollowButtonHolder;

import butterknife.internal.DebouncingOnClickListener;

public final class FollowFansAdapter extends BaseRecyclerAdapter {

    /**
     * Points at the holder of the latest bind and is overwritten before each row is filled.
     */
    FollowFansViewHolder viewHolder;

    boolean showFollowButton = true;

    public FollowFansAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Choosing this constructor sets showFollowButton to false, so every row bound afterwards
     * hides its follow button.
     */
    public FollowFansAdapter(Context context, byte hideFollowButton) {
        super(context, 0);
        this.showFollowButton = false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new FollowFansViewHolder(inflater.inflate(R.layout.item_fans2, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        viewHolder = (FollowFansViewHolder) holder;

        // INVISIBLE rather than GONE keeps the button's space in the row. The visibility is set on
        // every bind because holders are recycled between items.
        if (!showFollowButton) {
            viewHolder.followButtonView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.followButtonView.setVisibility(View.VISIBLE);
        }

        final ShopInfo shopInfo = (ShopInfo) getItem(position);

        viewHolder.userNameText.setText(Strings.nullToEmpty(shopInfo.username));

        // Updated on each bind because the FollowButtonHolder is created once per holder and
        // reused across items.
        viewHolder.followButton.targetUserId = shopInfo.userId;

        if (context != null) {
            Glide.with(context)
                    .load(shopInfo.avatar)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
                    .into(viewHolder.avatarView);
        }

        // Builds the same count line as the fans list, with one segment for each non-null positive
        // count. For example, fansCount 0, itemCount 7 and postCount null yield only the product
        // label and 7, followed by four spaces.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (shopInfo.fansCount != null && shopInfo.fansCount > 0) {
            builder.append(context.getString(R.string.text_fans_label));
            builder.append(ClipboardHelper.colorText(ClipboardHelper.formatCount(shopInfo.fansCount), Color.parseColor("#666666")));
            builder.append("    ");
        }
        if (shopInfo.itemCount != null && shopInfo.itemCount > 0) {
            builder.append(context.getString(R.string.text_product_label));
            builder.append(ClipboardHelper.colorText(ClipboardHelper.formatCount(shopInfo.itemCount), Color.parseColor("#666666")));
            builder.append("    ");
        }
        if (shopInfo.postCount != null && shopInfo.postCount > 0) {
            builder.append(context.getString(R.string.text_post_label));
            builder.append(ClipboardHelper.colorText(ClipboardHelper.formatCount(shopInfo.postCount), Color.parseColor("#666666")));
            builder.append("    ");
        }
        viewHolder.numText.setText(builder);
        if (builder.length() == 0) {
            viewHolder.numText.setVisibility(View.GONE);
        } else {
            viewHolder.numText.setVisibility(View.VISIBLE);
        }

        viewHolder.ctfText.setText(shopInfo.title);
        viewHolder.ctfLayout.setVisibility(Strings.isNullOrEmpty(shopInfo.title) ? View.GONE : View.VISIBLE);

        // A new debounced listener is set on each bind so that it captures this row's shopInfo; a
        // listener kept from an earlier bind would open the previous item's user.
        viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                OtherUserHomeActivity.start(context, shopInfo.userId);
            }
        });
    }

    final class FollowFansViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView userNameText;
        TextView ctfText;
        ImageView ctfIcon;
        TextView numText;
        View ctfLayout;
        View followButtonView;

        FollowButtonHolder followButton;

        public FollowFansViewHolder(View itemView) {
            super(itemView);
            avatarView = findView(R.id.image_view_avatar);
            userNameText = findView(R.id.tv_username);
            ctfText = findView(R.id.tv_ctf);
            ctfIcon = findView(R.id.iv_ctf);
            numText = findView(R.id.tv_num);
            ctfLayout = findView(R.id.layout_ctf);
            followButtonView = findView(R.id.btn_follow);
            // Created with true and bound once here; later binds change only its targetUserId.
            followButton = new FollowButtonHolder(followButtonView, true);
            followButton.bindClick();
        }
    }

}
