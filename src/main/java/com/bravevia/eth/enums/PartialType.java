/*
 * Partial or whole return kinds, holding Integer codes 0 and 1.
 */
package com.bravevia.eth.enums;

/**
 * 部分 整体 退货类型
 */
public enum PartialType {
    PART(0),
    ALL(1);

    public Integer code;

    PartialType(Integer code) {
        this.code = code;
    }
}
