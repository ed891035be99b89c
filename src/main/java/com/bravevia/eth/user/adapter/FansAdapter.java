/*
 * Binds a list of ShopInfo records into rows inflated from item_fans2. Each row shows a name, an
 * avatar, one line summarising follower, product and post counts, and a title block.
 * onCreateDefaultViewHolder builds a FansViewHolder once per recycled view, and onBindViewHolder
 * refills that holder for each position using the base adapter's inflater and context. The shared
 * layout's follow button is hidden in every row, so the list only displays data.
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
import com.bravevia.eth.util.ClipboardHelper;
import com.bravevia.eth.widget.BaseViewHolder;

public final class FansAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the holder from the most recent bind; each onBindViewHolder call overwrites it before
     * touching any view.
     */
    FansViewHolder viewHolder;

    public FansAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(inflater.inflate(R.layout.item_fans2, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        viewHolder = (FansViewHolder) holder;

        final ShopInfo shopInfo = (ShopInfo) getItem(position);

        viewHolder.userNameText.setText(shopInfo.username);

        // Glide is started only when a context is present, and ic_default is shown while the
        // avatar loads.
        if (context != null) {
            Glide.with(context)
                    .load(shopInfo.avatar)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
                    .into(viewHolder.avatarView);
        }

        // A count segment is added only when its value is non-null and positive: the label, then
        // the formatted count in gray #666666, then four spaces. For example, fansCount 12,
        // itemCount null and postCount 3 give the fans label with 12, then the post label with 3;
        // the product segment is skipped.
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
        // When every count is null or zero nothing was appended, so the line is removed with GONE
        // rather than left as an empty gap.
        if (builder.length() == 0) {
            viewHolder.numText.setVisibility(View.GONE);
        } else {
            viewHolder.numText.setVisibility(View.VISIBLE);
        }

        viewHolder.ctfText.setText(shopInfo.title);
        // A null or empty title hides the whole ctfLayout block, not only ctfText.
        viewHolder.ctfLayout.setVisibility(Strings.isNullOrEmpty(shopInfo.title) ? View.GONE : View.VISIBLE);
    }

    final class FansViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView userNameText;
        TextView ctfText;
        ImageView ctfIcon;
        TextView numText;
        View ctfLayout;
        View followButton;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarView = findView(R.id.image_view_avatar);
            userNameText = findView(R.id.tv_username);
            ctfText = findView(R.id.tv_ctf);
            ctfIcon = findView(R.id.iv_ctf);
            numText = findView(R.id.tv_num);
            ctfLayout = findView(R.id.layout_ctf);
            followButton = findView(R.id.btn_follow);
            // The follow button is hidden once, when the holder is created, and this adapter never
            // shows it again.
            followButton.setVisibility(View.GONE);
        }
    }
}
