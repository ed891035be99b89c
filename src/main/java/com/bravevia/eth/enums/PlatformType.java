/*
 * Login platforms APP and WEXIN, holding Integer codes 0 and 1.
 */
package com.bravevia.eth.enums;

/**
 * 登录平台类型
 */

public enum PlatformType {

    APP(0),
    WEXIN(1);

    public Integer code;
    PlatformType(Integer code) {
        this.code = code;
    }
}
