/*
 * Shows products in a selection list with the same image, title, type-and-stock line and price as
 * the goods-management rows, but with no buttons or click handling. onCreateDefaultViewHolder
 * inflates the selection row and wraps it in an OrderItemView, and onBindViewHolder fills that
 * view from the product.
 */
package com.bravevia.eth.goodinfo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.widget.order.OrderItemView;

/**
 * 选择商品
 */
public final class GoodsSelectAdapter extends BaseRecyclerAdapter<Product> {

    public GoodsSelectAdapter(Context context) {
        super(context, 2);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Product data, int position) {
        final Product good = data;

        // Any exception while binding, including a holder that is not a SelectHolder, is logged,
        // and the row may be left partly filled.
        try {
            SelectHolder goodHolder = (SelectHolder) holder;
            goodHolder.orderView.setImage(good.getPicUrl());
            goodHolder.orderView.setTitle(good.getTitle());
            // A null type counts as in stock, the same rule the goods-management rows use.
            String goodType = good.getType() == null || TagUtil.isInStock(good.getType())
                    ? context.getString(R.string.text_good_type_available) : context.getString(R.string.text_good_type_custom);
            goodHolder.orderView.setDescription(goodType + "    " + context.getString(R.string.text_product_stock_value, String.valueOf(good.getStock())));
            goodHolder.orderView.setPrice(MoneyUtils.formatAmount(good.getPrice()));

        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SelectHolder(inflater.inflate(R.layout.item_good_manager_select, parent, false));
    }

    final class SelectHolder extends RecyclerView.ViewHolder {

        OrderItemView orderView;

        public SelectHolder(View itemView) {
            super(itemView);
            orderView = new OrderItemView(itemView);
        }
    }
}
