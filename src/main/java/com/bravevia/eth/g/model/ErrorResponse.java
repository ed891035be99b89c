/*
 * Gson-mapped error body that carries a numeric code and a message; toString turns both into one
 * line of text.
 */
package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

/**
 * 错误响应
 */
public class ErrorResponse {
    /** 错误编码 */
    @SerializedName("code") public int code;
    /** 错误信息 */
    @SerializedName("message") public String message;

    @Override
    public String toString() {
        // A null message prints as the text null, because of string concatenation.
        return "提示：错误码：" + code + ", " + message;
    }
}
