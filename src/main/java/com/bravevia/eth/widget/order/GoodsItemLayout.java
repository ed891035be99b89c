/*
 * Shows one goods line of an order: the product block, the seller card, a type tag, quantity and
 * real price. initView inflates the layout and caches the children. The type tag starts hidden,
 * and the quantity and price views are public so callers fill them directly.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.model.CartItem;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.widget.EthFrameLayout;

public class GoodsItemLayout extends EthFrameLayout {

    public TextView goodsTypeView;
    public TextView quantityView;
    public TextView realPriceView;

    private ProductLayout productLayout;

    private CraftsmanInfoLayout craftsmanInfoLayout;

    public GoodsItemLayout(Context context) {
        super(context);
    }

    public GoodsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        inflate(getContext(), R.layout.widgets_goods_item, this);
        goodsTypeView = (TextView) findViewById(R.id.tv_good_type);
        goodsTypeView.setVisibility(GONE);
        quantityView = (TextView) findViewById(R.id.tv_quantity);
        realPriceView = (TextView) findViewById(R.id.tv_real_price);
        craftsmanInfoLayout = ((CraftsmanInfoLayout) findViewById(R.id.layout_craftsman_info));
        productLayout = ((ProductLayout) findViewById(R.id.layout_product));
    }

    /**
     * The tag colour is picked in a fixed order: auction and board sale types first, then in-stock
     * and custom product types, and the first match wins. With no match the colour stays as it
     * was, but the tag text is always set. cartItem.product must be non-null.
     */
    private void setGoodsType(CartItem cartItem) {
        if (cartItem != null) {
            if (TagUtil.isAuction(cartItem.product.saleType)) {
                goodsTypeView.setTextColor(getResources().getColor(R.color.color_4592ae));
            } else if (TagUtil.isBoard(cartItem.product.saleType)) {
                goodsTypeView.setTextColor(getResources().getColor(R.color.color_4592ae));
            } else if (TagUtil.isInStock(cartItem.product.getType())) {
                goodsTypeView.setTextColor(getResources().getColor(R.color.color_999999));
            } else if (TagUtil.isCustom(cartItem.product.getType())) {
                goodsTypeView.setTextColor(getResources().getColor(R.color.color_4592ae));
            }
            goodsTypeView.setText(TagUtil.getTagText(cartItem.product));
        }
    }
}
