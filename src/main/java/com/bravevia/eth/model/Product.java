/*
 * Product data read by Gson from JSON, with null-tolerant getters and derived checks for stock,
 * shelf status, picture URL and customisation. The fields are protected, so other packages read
 * most of them through the final getters; top and saleType are public. clone() returns the shallow
 * copy made by Object.clone().
 */
package com.bravevia.eth.model;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable, Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * The copy shares field references, which here are all Strings, boxed numbers or an int, so
     * neither object can change the other's values.
     */
    private Product copy() {
        Product product = null;
        try {
            product = (Product) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return product;
    }

    public final boolean isOffShelf() {
        // Compares the unboxed status, so a product whose JSON has no status throws
        // NullPointerException here.
        return status == 0;
    }

    public final boolean isSoldOut() {
        // A stock of 0 or below counts as sold out, e.g. -1 gives true and 1 gives false; a null
        // stock throws on unboxing.
        return stock <= 0;
    }


    @SerializedName("pid")
    protected String pid;

    @SerializedName("price")
    protected Long price;

    @SerializedName("title")
    protected String title;

    @SerializedName("cover")
    protected String cover;

    @SerializedName("pic")
    protected String pic;

    public final String getPid() {
        return pid;
    }

    public final String getTitle() {
        return title == null ? "" : title;
    }

    public final Long getPrice() {
        return price;
    }

    public final Integer getStock() {
        return stock;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUsername() {
        return username == null ? "" : username;
    }

    public final String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    @SerializedName("stock")
    protected Integer stock;

    @SerializedName("top")
    public Integer top;

    @SerializedName("sale_desc")
    protected String saleDesc;

    @SerializedName("user_id")
    protected String userId;

    @SerializedName("username")
    protected String username;

    @SerializedName("avatar")
    protected String avatar;


    public final Integer getType() {
        return type;
    }

    @SerializedName("type")
    protected Integer type;

    public final Integer getStatus() {
        return status;
    }

    @SerializedName("status")
    protected Integer status;

    public final Integer getSaleStatus() {
        return saleStatus;
    }

    @SerializedName("sale_status")
    protected Integer saleStatus;

    @SerializedName("sale_type")
    public int saleType;

    public final String getPicUrl() {
        // Falls back to cover when pic is null, empty or whitespace, e.g. pic "  " with cover
        // "a.jpg" gives "a.jpg"; with both missing the result is "".
        if (pic == null || pic.trim().isEmpty()) {
            return cover == null ? "" : cover;
        }
        return pic;
    }

    public final boolean isCustomized() {
        // True when cst is exactly 1 or ctf holds any text, e.g. cst 0 with ctf "x" is true, and
        // cst null with ctf null is false.
        return (cst != null && 1 == cst) || !Strings.isNullOrEmpty(ctf == null ? "" : ctf);
    }

    @SerializedName("cst")
    protected Integer cst;

    @SerializedName("ctf")
    protected String ctf;

    public final String getSaleDesc() {
        return saleDesc;
    }
}
