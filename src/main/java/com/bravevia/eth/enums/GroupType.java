/*
 * Spec types SINGLE and GROUP, holding Integer codes 0 and 1.
 */
package com.bravevia.eth.enums;

/**
 * 规格类型
 */
public enum GroupType {
    SINGLE(0),
    GROUP(1);

    public Integer code;

    GroupType(Integer code) {

        this.code = code;
    }

}
