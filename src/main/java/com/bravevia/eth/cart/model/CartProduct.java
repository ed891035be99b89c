/*
 * Plain holder for one checkout line. Callers fill it through public fields after the no-arg
 * constructor; saleType and updateTime are boxed and may stay null.
 */
package com.bravevia.eth.cart.model;

import java.io.Serializable;

/**
 * 结算页中的一件商品
 */
public final class CartProduct implements Serializable {

    public String id;
    public String cover;
    public String title;
    /**
     * 单价，单位为分
     */
    public Long price;
    public Integer quantity;
    public boolean showDivider;
    public boolean supportReturn;
    public Integer saleType;
    public Long updateTime;

    public CartProduct() {
    }
}
