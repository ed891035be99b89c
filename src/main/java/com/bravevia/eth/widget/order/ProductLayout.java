/*
 * Product card with a picture, title, stock line, price, a services row and a right-hand button.
 * initView inflates the layout given by getLayoutResource, caches the children, clears the texts
 * and hides stock and services. setProduct fills the card from a Product or an OrderItem,
 * adjusting the title and price before handing them to the protected setters.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.order2.OrderItem;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.widget.EthFrameLayout;

public class ProductLayout extends EthFrameLayout {
    private ImageView pictureView;
    private TextView titleView;
    private TextView stockView;
    private TextView priceView;
    private LinearLayout serviceLayout;
    private Button rightButton;

    public ProductLayout(Context context) {
        super(context);
    }

    public ProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        // A subclass layout must use the same view ids, or the lookups below return null.
        inflate(getContext(), getLayoutResource(), this);

        pictureView = (ImageView) findViewById(R.id.iv_product_pic);
        titleView = (TextView) findViewById(R.id.tv_product_title);
        stockView = (TextView) findViewById(R.id.tv_product_stock);
        serviceLayout = (LinearLayout) findViewById(R.id.layout_product_service);
        priceView = (TextView) findViewById(R.id.tv_product_price);
        rightButton = (Button) findViewById(R.id.btn_product_right);


        setCover(null);
        setProductTitle("");
        setProductStock("");
        setProductPrice("");

        // Stock and services start hidden, and setProduct writes the stock text without changing
        // this visibility.
        stockView.setVisibility(GONE);
        serviceLayout.setVisibility(GONE);
        serviceLayout.removeAllViews();
    }

    public void setCover(String imageUrl) {
        // A null or empty URL shows the default drawable at once. Otherwise Glide shows that
        // drawable as a placeholder while loading, and any exception is dropped, leaving the
        // previous image.
        if (Strings.isNullOrEmpty(imageUrl)) {
            pictureView.setImageResource(R.drawable.ic_default);
            return;
        }
        try {
            Glide.with(getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                    .into(pictureView);
        } catch (Exception e) {
            //ignored
        }
    }

    public void setProduct(Product product) {
        if (product != null) {
            String picture = product.getPicUrl();

            String title = product.getTitle();
            // Auction items get a fixed marker in front of the title.
            if (TagUtil.isAuction(product.saleType)) {
                title = "【拍品】" + title;
            }
            // The stock number is formatted through a string resource in setStock, while the price
            // goes through MoneyUtils.toCents before setPrice.
            String stock = String.valueOf(product.getStock());
            String price = MoneyUtils.toCents(product.getPrice());

            setPicture(picture);
            setTitle(title);
            setStock(stock);
            setPrice(price);
        }
    }

    /**
     * Order items carry no stock, so the stock view keeps whatever an earlier call wrote.
     */
    public void setProduct(OrderItem orderItem) {
        if (orderItem != null) {
            String picture = orderItem.cover;

            String title = orderItem.title;
            if (TagUtil.isAuction(orderItem.saleType)) {
                title = "【拍品】" + title;
            }
            String price = MoneyUtils.toCents(orderItem.price);

            setPicture(picture);
            setTitle(title);
            setPrice(price);
        }
    }

    protected void setStock(String stock) {
        if (Strings.isNullOrEmpty(stock)) {
            stockView.setText("");
        } else {
            // Formats the number through the stock string resource, unlike setProductStock, which
            // shows the text as given.
            stockView.setText(getContext().getString(R.string.text_product_stock_value, stock));
        }
    }

    protected void setPicture(String picture) {
        // Same steps as setCover: the default drawable for empty input, or Glide with a
        // placeholder otherwise.
        if (Strings.isNullOrEmpty(picture)) {
            pictureView.setImageResource(R.drawable.ic_default);
            return;
        }
        try {
            Glide.with(getContext())
                    .load(picture)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                    .into(pictureView);
        } catch (Exception e) {
            //ignored
        }
    }

    protected void setTitle(String titleString) {
        titleView.setText(titleString);
    }

    protected void setPrice(String priceString) {
        // Null or empty input clears the price text.
        if (Strings.isNullOrEmpty(priceString)) {
            priceView.setText("");
        } else {
            priceView.setText(priceString);
        }
    }

    public void setProductTitle(String title) {
        titleView.setText(title);
    }

    public void setProductStock(String stock) {
        if (Strings.isNullOrEmpty(stock)) {
            stockView.setText("");
        } else {
            stockView.setText(stock);
        }
    }

    public void setProductPrice(String price) {
        if (Strings.isNullOrEmpty(price)) {
            priceView.setText("");
        } else {
            priceView.setText(price);
        }
    }

    /**
     * Default card layout. Override this to inflate another layout that has the same view ids.
     */
    protected int getLayoutResource() {
        return R.layout.widgets_product_layout;
    }
}
