package com.bravevia.eth.order.ordermanager.buyer.orderlist;

/**
 * Implemented by the list fragment and called from its row providers.
 */
public interface OrderActionListener {
    /**
     * @param position 订单实体位置
     * @param action 动作
     */
    void onAction(int position, int action);
}
