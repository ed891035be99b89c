/*
 * Holds the image, title, description and price views of one order line, found once from the item
 * view, and fills them through separate setters.
 */
package com.bravevia.eth.widget.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravevia.eth.R;

/**
 * 订单里的一件商品：图片、标题、说明和价格
 */
public class OrderItemView {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView priceView;

    public OrderItemView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_order_item_image);
        titleView = (TextView) itemView.findViewById(R.id.tv_order_item_title);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_order_item_desc);
        priceView = (TextView) itemView.findViewById(R.id.tv_order_item_price);
    }

    public void setImage(String url) {
        // Glide loads the image asynchronously, so it may appear after the text set by the other
        // setters.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setPrice(String price) {
        // The price is shown exactly as given; any formatting is the caller's job.
        priceView.setText(price);
    }
}
