/*
 * RecyclerView adapter whose rows use the platform simple_list_item_1 layout and show
 * item.toString() for any item type; the area, field and skill pickers use it.
 */
package com.bravevia.eth.user.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

/**
 * 选择列表（地区、领域、技能）：一行显示一个条目的文字。
 */
final class TextListAdapter extends BaseRecyclerAdapter<Object> {

    TextListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // That layout's root is a TextView, which is why onBindViewHolder can cast itemView
        // directly.
        return new BaseViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        ((TextView) holder.itemView).setText(item.toString());
    }
}
