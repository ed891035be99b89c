/*
 * Plain mutable data for one seller order list header row, read by SellerOrderHeaderItemProvider.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model;

public class SellerOrderHeader {
    public String craftsmanId;
    public String craftsmanName;
    public String avatarUrl;
    public int status;
    public int type;
    public int groupStatus;
    public int orderId;
}
