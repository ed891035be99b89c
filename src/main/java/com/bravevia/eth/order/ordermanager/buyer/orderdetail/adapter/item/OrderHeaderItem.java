/*
 * Plain mutable holder for one order's header row; the buyer order list fills only orderNo,
 * orderStatus, goodsCount and count.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.item;

import com.bravevia.eth.model2.ContactInfo;
import com.bravevia.eth.order2.Boarding;
import com.bravevia.eth.order2.TrackInfo;

/**
 * 头部Item
 */
public class OrderHeaderItem {
    public int count;
    public boolean isSelected;
    public int position;
    public int totalCount;

    public String orderNo;
    public String orderStatus;
    public TrackInfo seller;
    public Boarding orderId;
    public ContactInfo shop;

    /**
     * The buyer order list stores the order's index in its orders list here.
     */
    public int goodsCount;
    public long createTime;
    public long payTime;
    public String remark;
}
