/*
 * Holds the data for the footer of a buyer order detail: amounts, note, boarding info and order
 * timestamps. Its field names match JSON keys with underscores, and all the times are kept as
 * strings.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.model;

import com.bravevia.eth.order2.Boarding;

/**
 * 买家订单详情底部Item：价格、留言、拼团、分期和订单时间
 */
public class OrderFooter {
    public int goods_count;
    /**
     * 实付金额
     */
    public long order_amount;
    /**
     * 商品总价
     */
    public long total_amount;
    /**
     * 分期已付金额
     */
    public long left_step_order_price;
    public String comment;
    public Boarding board_info;
    public boolean is_fullprice_coupon;
    public int pay_type;
    public String order_no;
    public String created_ctm;
    public String pay_time;
    public String send_time;
    public String got_time;
    public String cancel_ctm;
}
