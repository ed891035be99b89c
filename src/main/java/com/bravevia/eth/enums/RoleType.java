/*
 * Seller and Buyer roles, holding Integer codes 1 and 2.
 */
package com.bravevia.eth.enums;

/**
 * 角色类型
 */

public enum RoleType {
    Seller(1),
    Buyer(2);

    public Integer code;

    RoleType(Integer code) {
        this.code = code;
    }
}
