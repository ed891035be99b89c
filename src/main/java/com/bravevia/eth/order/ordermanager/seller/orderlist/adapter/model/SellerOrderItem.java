/*
 * Public, mutable holder for one seller order's amounts, codes and flags in the list's bottom
 * item. No value is checked or derived here.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model;

/**
 * 卖家订单列表底部Item：一笔订单的金额、状态和按钮所需的数据
 */
public class SellerOrderItem {
    /**
     * 订单在列表数据中的位置，按钮动作以它回传
     */
    public int index;
    public int orderStatus;
    public int goodsType;
    public int payType;
    public int auctionStatus;
    public int count;
    public long totalPrice;
    public long realPay;
    public boolean shippable;
    public boolean canConfirm;
    /**
     * 未显示的商品行数
     */
    public int foldCount;
}
