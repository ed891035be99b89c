package com.bravevia.eth.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user who applied for an event, with the details given in the application.
 */
public class ApplyInfo extends UserInfo {

    @SerializedName("apply_user")
    public ApplyUser applyUser;

    public static class ApplyUser implements Serializable {
        @SerializedName("company")
        public String company;
        @SerializedName("job")
        public String job;
    }
}
