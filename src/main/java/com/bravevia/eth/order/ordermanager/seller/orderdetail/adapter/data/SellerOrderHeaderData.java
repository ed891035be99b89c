/*
 * Public, mutable holder for the seller detail header's values. The time fields are strings and
 * remainingTime is a long, and nothing here validates or converts them.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.data;

/**
 * 卖家订单详情头部Item：买家、状态、留言、提示和订单时间
 */
public class SellerOrderHeaderData {
    public String status;
    public boolean specialType;
    public String orderId;
    public String orderNo;
    public String buyerName;
    public String userComment;
    public int orderType;
    public boolean refunding;
    public String createTime;
    public String payTime;
    public String sendTime;
    public String cancelTime;
    public String successTime;
    public long remainingTime;
    public String hint;

    /**
     * Returns hint as stored, which is null if it was never set.
     */
    public String getHint() {
        return hint;
    }
}
