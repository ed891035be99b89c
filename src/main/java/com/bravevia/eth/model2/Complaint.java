/*
 * Serializable complaint with a title, description, type and the id of the user it targets, all
 * stored as strings under Gson keys.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Complaint implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("complain_desc")
    public String complainDesc;
    @SerializedName("complain_type")
    public String complainType;
    @SerializedName("to_user_id")
    public String toUserId;

}
