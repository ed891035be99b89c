/*
 * Plain holder of one order's footer values, made of public fields with no behavior.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.model;

public class SellerOrderFooterData {
  public String orderNo;

  public long createTime;

  public long orderId;

  public int type;

  public int quantity;

  public long originalPrice;

  public long totalPrice;

  public String comment;
}
