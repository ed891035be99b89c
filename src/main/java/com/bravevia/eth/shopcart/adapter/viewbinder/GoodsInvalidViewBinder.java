/*
 * Shows why a cart product can no longer be bought, using the shared empty-view layout.
 * onBindViewHolder compares the InvalidItemInfo's invalidType with the codes of three
 * InvalidItemInfo.InvalidAction constants. It shows the tip string chosen for the first code that
 * matches.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.InvalidItemInfo;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 失效的商品信息
 */

public final class GoodsInvalidViewBinder extends BaseItemBinder
{
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        return new ViewHolder(inflater.inflate(R.layout.item_empty_view, root, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        ViewHolder      vh   = (ViewHolder) holder;
        final InvalidItemInfo data = (InvalidItemInfo) item;
        // Stays 0 when invalidType matches none of the three codes.
        int messageRes = 0;
        // equals compares by value, so an equal code object matches even when it is a different
        // instance; equals is called on invalidType, which therefore has to be non-null.
        if (data.invalidType.equals(InvalidItemInfo.InvalidAction.CLEAR.code)) {
            messageRes = R.string.text_tips_crafts_prepaying;
        }
        else if (data.invalidType.equals(InvalidItemInfo.InvalidAction.DELETE.code)) {
            messageRes = R.string.text_tips_works_invalid;
        }
        else if (data.invalidType.equals(InvalidItemInfo.InvalidAction.OFF_SHELF.code)) {
            messageRes = R.string.text_tips_works_off_the_shelf;
        }

        // The message is set on every bind, so a recycled row does not keep the previous item's
        // text.
        vh.mTvEmptyMessage.setText(vh.getString(messageRes));
    }

    static class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_empty_message)
        TextView mTvEmptyMessage;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
