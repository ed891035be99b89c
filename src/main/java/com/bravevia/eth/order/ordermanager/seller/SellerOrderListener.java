package com.bravevia.eth.order.ordermanager.seller;

/**
 * Implemented by the seller list fragment and the seller order detail, and called from their row
 * providers.
 */
public interface SellerOrderListener {
    /**
     * @param position 订单实体位置
     * @param action 动作
     */
    void onOrderAction(int position, int action);
}
