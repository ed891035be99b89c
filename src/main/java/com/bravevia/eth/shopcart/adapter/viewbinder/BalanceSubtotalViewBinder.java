/*
 * Shows the goods subtotal line of the settlement page from an OrderSummary. The item count and
 * the amount to pay go into a single formatted text, which is then rendered as HTML.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.OrderSummary;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 商品合计
 */

public final class BalanceSubtotalViewBinder extends BaseItemBinder
{
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        return new ViewHolder(inflater.inflate(R.layout.item_settlement_subtotal, root, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        ViewHolder       vh   = (ViewHolder) holder;
        final OrderSummary data = (OrderSummary) item;
        // The values are put into text_settlement_subtotal first, itemCount then realPay, and the
        // result is parsed by Html.fromHtml. Tags in the resource therefore become styled spans,
        // and markup characters inside the values are parsed as well.
        vh.mTvSubtotal.setText(Html.fromHtml(vh.formatString(R.string.text_settlement_subtotal,
                data.itemCount,
                data.realPay)));

    }

    static class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_subtotal)
        TextView mTvSubtotal;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
