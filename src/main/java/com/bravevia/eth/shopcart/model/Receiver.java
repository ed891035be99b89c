/*
 * Holds one recipient's name, id, detailed address, phone and postal code, all set together by the
 * constructor. isDefault starts true for every instance.
 */
package com.bravevia.eth.shopcart.model;

public class Receiver {
    /**
     * receiverId is a boxed Integer and may be passed as null.
     */
    public Receiver(String receiverName, Integer receiverId, String detailAddress, String mobile, String zipCode) {
        this.receiverName = receiverName;
        this.receiverId = receiverId;
        this.detailAddress = detailAddress;
        this.mobile = mobile;
        this.zipCode = zipCode;
    }

    // 当前用户是否默认地址
    public boolean isDefault = true;

    public String mobile;

    public String zipCode;
    /**
     * 收件人
     */
    private String receiverName;

    /**
     * 收件人id
     */
    private Integer receiverId;

    /*
     * 详细地址
     */
    private String detailAddress;
}
