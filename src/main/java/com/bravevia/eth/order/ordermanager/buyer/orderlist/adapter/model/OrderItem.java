/*
 * Plain holder for one order's amounts, status codes and flags shown in the list's bottom item.
 * Every field is public and mutable, and nothing here checks, converts or derives a value.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.model;

/**
 * 订单列表底部Item：一笔订单的金额、状态和按钮所需的数据
 */
public class OrderItem {
    /**
     * 订单在列表数据中的位置，按钮动作以它回传
     */
    public int orderId;
    public int refundStatus;
    public long totalPrice;
    public long realPay;
    public long stepPaidAmount;
    public int status;
    public int goodsType;
    public int payType;
    public int quantity;
    /**
     * 剩余支付时间
     */
    public long remainTime;
    public boolean hasShipment;
    public boolean shipped;
    public boolean allFinished;
    public boolean hasItems;
    /**
     * 未显示的商品行数
     */
    public int hiddenCount;
}
