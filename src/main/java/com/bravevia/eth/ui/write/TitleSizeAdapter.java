/*
 * Lists five fixed heading choices, each drawn at its own text size, and colors the item at
 * selectedPosition green. The constructor adds the items in display order.
 * onCreateDefaultViewHolder inflates one row per item, and onBindViewHolder applies the text, size
 * and color.
 */
package com.bravevia.eth.ui.write;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

import java.io.Serializable;

/**
 * RecyclerView.Adapter
 */
@Deprecated
final class TitleSizeAdapter extends BaseRecyclerAdapter {

    /**
     * Index into the items added in the constructor; 0 highlights the first entry, "普通".
     */
    private int selectedPosition = 0;

    TitleSizeAdapter(Context context) {
        super(context, 0);
        // These sizes go to setTextSize, which reads them as sp. They differ from the 28/24/20/16
        // values that TitlePresenter maps to tags, so 36 or 14 would give no tag there.
        addItem(new TitleSizeItem(16, "普通"));
        addItem(new TitleSizeItem(36, "标题1"));
        addItem(new TitleSizeItem(28, "标题2"));
        addItem(new TitleSizeItem(20, "标题3"));
        addItem(new TitleSizeItem(14, "标题4"));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(inflater.inflate(R.layout.item_list_title, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        TitleSizeItem item = (TitleSizeItem) object;
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        viewHolder.titleText.setText(item.text);
        viewHolder.titleText.setTextSize(item.size);
        // Only the row whose position equals selectedPosition is green; every other row is
        // near-black.
        viewHolder.titleText.setTextColor(position == selectedPosition ? 0xFF24CF5F : 0xFF111111);
    }

    /**
     * One choice: the size it is drawn at and its label.
     */
    static final class TitleSizeItem implements Serializable {
        int size;
        String text;

        public TitleSizeItem(int size, String text) {
            this.size = size;
            this.text = text;
        }
    }

    static final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
