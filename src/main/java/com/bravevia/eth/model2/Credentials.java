/*
 * Serializable holder of an access key id, key secret, security token and expiration, all read as
 * strings from the JSON keys shown.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Credentials implements Serializable {

    @SerializedName("security_token")
    public String securityToken;
    @SerializedName("access_key_secret")
    public String accessKeySecret;
    @SerializedName("access_key_id")
    public String accessKeyId;
    @SerializedName("expiration")
    public String expiration;

}
