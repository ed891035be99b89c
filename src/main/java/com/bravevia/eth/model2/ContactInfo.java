/*
 * Contact details record whose clone returns a shallow field copy made by Object.clone, which is
 * permitted because the class implements Cloneable.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ContactInfo implements Serializable, Cloneable {

    @SerializedName("username")
    public String username;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("address")
    public String address;
    @SerializedName("icon")
    public String icon;


    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    private ContactInfo copy() {
        ContactInfo contactInfo = null;
        try {
            contactInfo = (ContactInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the trace is printed and null is returned instead of
            // rethrowing, so clone would return null.
            e.printStackTrace();
        }
        return contactInfo;
    }
}
