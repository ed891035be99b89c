/*
 * Wraps a list item view and gives typed lookup of its child views by id, plus formatted string
 * resources from the item's context.
 */
package com.bravevia.eth.widget;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的ViewHolder基类：按id查找子View，并读取字符串资源
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public String getString(@StringRes int resId, Object... args) {
        return itemView.getContext().getString(resId, args);
    }

    /**
     * Gives the same result as getString.
     */
    public String formatString(@StringRes int resId, Object... args) {
        return itemView.getContext().getString(resId, args);
    }
}
