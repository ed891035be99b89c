package com.bravevia.eth.bean.page;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's envelope: {"code": 0, "message": "ok", "data": ...}. A code of 0 means success.
 */
public final class ApiResponse<T> implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    @SerializedName("server_time")
    public String serverTime;

    public boolean isSuccess() {
        return code == 0;
    }
}
