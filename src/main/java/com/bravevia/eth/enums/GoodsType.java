/*
 * Goods kinds with codes 0 to 3; AUCTION's 1 is the saleType auction checkout sets.
 */
package com.bravevia.eth.enums;

/**
 * 商品类型
 */
public enum GoodsType {
    NORMAL(0),
    AUCTION(1),
    DAHUO(2),
    BOARD(3);

    public Integer code;

    GoodsType(Integer code)
    {
        this.code = code;
    }
}
