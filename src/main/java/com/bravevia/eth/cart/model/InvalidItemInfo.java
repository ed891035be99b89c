/*
 * Records why an item became invalid. The value in invalidType is compared with the boxed codes 0,
 * 1 and 2 of the enum.
 */
package com.bravevia.eth.cart.model;

/**
 * 失效的商品信息，invalidType取InvalidAction的code
 */
public final class InvalidItemInfo {

    public Integer invalidType;

    public enum InvalidAction {
        CLEAR(0),
        DELETE(1),
        OFF_SHELF(2);

        InvalidAction(Integer code) {
            this.code = code;
        }

        public Integer code;
    }
}
