/*
 * Callback that a list row fires with the item it shows.
 */
package com.bravevia.eth.pay.adapter.listener;

/**
 * 列表项点击事件
 *
 */
public interface ItemClickListener<T> {
    void onItemClick(T t);
}
