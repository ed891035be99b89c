package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单各状态数量
 */
public final class OrderCounts {
    /** 待付款 */
    @SerializedName("wait_for_pay") public int waitForPay;
    /** 待发货 */
    @SerializedName("wait_for_deliver") public int waitForDeliver;
    /** 待收货 */
    @SerializedName("wait_for_confirm") public int waitForConfirm;
    /** 待评价 */
    @SerializedName("wait_for_rating") public int waitForRating;
    /** 退款中 */
    @SerializedName("refunding") public int refunding;
    /** 拍卖待付款 */
    @SerializedName("wait_for_pay_auction") public int waitForPayAuction;
}
