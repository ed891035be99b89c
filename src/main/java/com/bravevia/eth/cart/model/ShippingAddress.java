/*
 * Builds a checkout address from an Address, copying its id, city, phone, status and name.
 */
package com.bravevia.eth.cart.model;

import com.bravevia.eth.model2.Address;

import java.io.Serializable;

/**
 * 结算页中的收货地址
 */
public final class ShippingAddress implements Serializable {

    public String addressId;
    public String address;
    public String location;
    public String mobile;
    public String userName;
    public int status;

    public ShippingAddress(Address address) {
        // Province, city, district and street are joined with no separator, and any null part
        // appears as the text "null".
        this.address = address.provinceName + address.cityName + address.districtName + address.address;
        this.addressId = address.id;
        this.location = address.cityName;
        this.mobile = address.mobile;
        this.status = address.status;
        this.userName = address.username;
    }
}
