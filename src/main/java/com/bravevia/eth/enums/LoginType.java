/*
 * Two login kinds, LOGIN and BING, holding Integer codes 0 and 1.
 */
package com.bravevia.eth.enums;

/**
 * 用户登录类型
 */
public enum LoginType {
    LOGIN(0),
    BING(1);

    public Integer code;

    LoginType(Integer code) {
        this.code = code;
    }
}
