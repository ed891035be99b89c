/*
 * Manage and Select modes, holding Integer codes 1 and 2.
 */
package com.bravevia.eth.enums;

/**
 * 管理模式和选择模式
 */

public enum  ManageSelectType {
    Manage(1),Select(2);


    public Integer code;

    ManageSelectType(Integer code) {

        this.code = code;
    }
}
