package com.bravevia.eth.base.widgets;

/**
 * 把某个位置的数据绑定给适配器
 *
 * @param <A> 适配器类型
 */
public interface AdapterBinder<A> {
    void bind(A adapter, int position);
}
