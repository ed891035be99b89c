/*
 * Builds a list adapter from one callback, which supplies the context handed to the base adapter
 * with mode and the Glide RequestManager kept in requestManager.
 */
package com.bravevia.eth.base.adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * 列表页使用的适配器：上下文和图片加载由所在页面提供
 */
public class BaseRefreshAdapter<T> extends BaseRecyclerAdapter<T> {

    public RequestManager requestManager;

    public BaseRefreshAdapter(BaseAdapterCallback callback, int mode) {
        super(callback.getContext(), mode);
        this.callback = callback;
        this.requestManager = callback.getRequestManager();
    }

    public interface BaseAdapterCallback {
        Context getContext();

        RequestManager getRequestManager();
    }
}
