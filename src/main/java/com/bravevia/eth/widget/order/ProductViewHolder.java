/*
 * Holds references to the product views inside a given item view, including auction time, price
 * step and price ceiling. Price and ceiling are private and are written through setters that clear
 * the text for null or empty input.
 */
package com.bravevia.eth.widget.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bravevia.eth.R;

public final class ProductViewHolder {
    public View itemView;
    public ImageView picture;
    public TextView title;
    public TextView stock;
    private TextView price;
    private LinearLayout serviceLayout;
    public TextView auctionTime;
    public TextView priceStep;
    private TextView priceCeiling;

    /**
     * Each lookup returns null when the item view has no view with that id.
     */
    public ProductViewHolder(View view) {
        itemView = view;
        picture = (ImageView) view.findViewById(R.id.iv_product_pic);
        title = (TextView) view.findViewById(R.id.tv_product_title);
        stock = (TextView) view.findViewById(R.id.tv_product_stock);
        price = (TextView) view.findViewById(R.id.tv_product_price);
        serviceLayout = (LinearLayout) view.findViewById(R.id.layout_product_service);
        auctionTime = (TextView) view.findViewById(R.id.tv_product_auction_time);
        priceStep = (TextView) view.findViewById(R.id.tv_product_price_step);
        priceCeiling = (TextView) view.findViewById(R.id.tv_product_price_celling);

    }

    public void setPrice(String priceString) {
        if (Strings.isNullOrEmpty(priceString)) {
            price.setText("");
        } else {
            price.setText(priceString);
        }
    }

    public void setPriceCeiling(String priceString) {
        if (Strings.isNullOrEmpty(priceString)) {
            priceCeiling.setText("");
        } else {
            priceCeiling.setText(priceString);
        }
    }
}
