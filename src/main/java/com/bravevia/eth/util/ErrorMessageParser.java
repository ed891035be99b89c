/*
 * Turns an API error body into display text through ErrorResponse.toString, falling back to the
 * raw body.
 */
package com.bravevia.eth.util;

import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.g.model.ErrorResponse;

/**
 * 把接口的错误响应体{"code":..,"message":..}转为提示文字
 */
public final class ErrorMessageParser {

    private ErrorMessageParser() {
    }

    /**
     * 无法解析时返回原始响应体
     */
    public static String parse(String errorBody) {
        try {
            ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(errorBody, ErrorResponse.class);
            // A null parse result or any RuntimeException from parsing returns errorBody
            // unchanged.
            return error != null ? error.toString() : errorBody;
        } catch (RuntimeException e) {
            return errorBody;
        }
    }
}
