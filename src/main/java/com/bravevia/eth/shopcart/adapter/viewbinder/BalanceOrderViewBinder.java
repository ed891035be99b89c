/*
 * Renders one cart product row on the settlement page from a CartProduct. On each bind,
 * onBindViewHolder sets every view it touches: the divider, the return-policy labels, the
 * sale-type label, the cover, the title, the price and the quantity. A recycled row therefore
 * keeps nothing from the product it showed before. The holder extends BaseViewHolder, whose
 * formatString builds the price text.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 作品信息
 */

public final class BalanceOrderViewBinder extends BaseItemBinder
{
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        return new ViewHolder(inflater.inflate(R.layout.item_settlement_goods, root, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        ViewHolder     vh   = (ViewHolder) holder;
        final CartProduct data = (CartProduct) item;
        // showDivider decides for each item whether the separator is laid out; GONE also gives up
        // its space.
        vh.mViewDivider.setVisibility(data.showDivider ? View.VISIBLE : View.GONE);
        // Exactly one of the two return-policy labels is visible: the week-return label when
        // supportReturn is true, the other label otherwise.
        if (data.supportReturn) {
            vh.mTvWeekReturn.setVisibility(View.VISIBLE);
            vh.mTvNonWeekReturn.setVisibility(View.GONE);
        }
        else {
            vh.mTvWeekReturn.setVisibility(View.GONE);
            vh.mTvNonWeekReturn.setVisibility(View.VISIBLE);
        }
        // saleType is a boxed value that may be null, and unboxing it without this check would
        // throw NullPointerException.
        if (data.saleType != null) {
            final int saleType = data.saleType;
            // A code equal to GoodsType.AUCTION's gives "[拍品]", one equal to GoodsType.NORMAL's
            // gives "[现货]", and any other code gives an empty label.
            vh.mTvOrderType.setText(saleType == GoodsType.AUCTION.code.intValue() ?
                    "[拍品]" : (saleType == GoodsType.NORMAL.code.intValue()) ? "[现货]" : "");
        }
        else {
            // Clearing the label keeps a recycled holder from showing the previous product's type.
            vh.mTvOrderType.setText("");
        }

        final Context context = vh.itemView.getContext();
        if (context != null) {
            Glide.with(vh.itemView.getContext())
                    .load(data.cover)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default))
                    .into(vh.mIvCover);

        }

        vh.mTvTitle.setText(data.title);
        // formatString fills the text_prefix_rmb resource with the amount as
        // MoneyUtils.formatAmount renders it.
        vh.mTvPrice.setText(vh.formatString(R.string.text_prefix_rmb, MoneyUtils.formatAmount(data.price)));
        // Prefixes the count with x, so a quantity of 3 reads "x3".
        vh.mTvQuantity.setText(String.format("x%d", data.quantity));
    }

    static class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_non_week_return)
        TextView  mTvNonWeekReturn;
        @BindView(R.id.tv_order_type)
        TextView  mTvOrderType;
        @BindView(R.id.tv_price)
        TextView  mTvPrice;
        @BindView(R.id.tv_quantity)
        TextView  mTvQuantity;
        @BindView(R.id.tv_title)
        TextView  mTvTitle;
        @BindView(R.id.tv_week_return)
        TextView  mTvWeekReturn;
        @BindView(R.id.view_divider)
        View      mViewDivider;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
