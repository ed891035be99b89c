/*
 * Gives every RecyclerView item the same four offsets, fixed in the constructor.
 */
package com.bravevia.eth.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration that applies fixed offsets on each side of every item in the RecyclerView
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int left;

    private int top;

    private int right;

    private int bottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // Offsets are in pixels and add up between neighbours: with top 8 and bottom 8, two
        // stacked items end up 16 px apart.
        outRect.left = this.left;
        outRect.right = this.right;
        outRect.bottom = this.bottom;
        outRect.top = this.top;
    }
}
