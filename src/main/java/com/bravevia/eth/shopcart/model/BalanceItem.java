/*
 * Holds one seller's group on a checkout: a seller summary, buyer name, phone and id, the goods in
 * the group, the order remark, and an auction id for auction orders. All fields are public and the
 * object is Serializable, so it can travel in an Intent.
 */
package com.bravevia.eth.shopcart.model;

import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.cart.model.OrderSummary;

import java.io.Serializable;
import java.util.List;

public class BalanceItem implements Serializable {

    public BalanceItem() {
    }

    public OrderSummary seller;

    public String userName;

    public String userPhone;

    public String userId;

    /**
     * 该商品的商家的商品集合
     */
    public List<CartProduct> goods;

    /**
     * 订单留言
     */
    public MessageResult remark;


    /**
     * Fills every field except auctionId, which stays null unless assigned afterward.
     */
    public BalanceItem(OrderSummary seller, String userName, String userPhone, String userId, List<CartProduct> goods, MessageResult remark) {
        this.seller = seller;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userId = userId;
        this.goods = goods;
        this.remark = remark;
    }

    /**
     * 拍卖id
     */
    public String auctionId;
}
