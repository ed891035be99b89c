package com.bravevia.eth.publish.view.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Four-column grid for the picked pictures. It measures every row, so a RecyclerView with
 * wrap_content height inside a ScrollView shows all of them and leaves the scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context) {
        super(context, 4);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
