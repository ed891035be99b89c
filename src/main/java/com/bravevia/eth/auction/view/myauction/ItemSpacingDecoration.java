/*
 * Adds spacing to rows of a MultiTypeAdapter list. Items other than AuctionHolder,
 * AuctionSessionItem, AuctionEmpty and AuctionLiveItem get a 10dp top gap, and the last row gets
 * 40dp of bottom padding unless it is an AuctionHolder.
 */
package com.bravevia.eth.auction.view.myauction;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.eth.auction.bean.AuctionEmpty;
import com.bravevia.eth.auction.bean.AuctionHolder;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.auction.bean.AuctionSessionItem;
import com.bravevia.eth.common.utils.DimenUtils;

import me.drakeet.multitype.MultiTypeAdapter;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The cast assumes the list uses a MultiTypeAdapter; any other adapter throws
        // ClassCastException.
        final MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        final Object item = adapter.getItems().get(itemPosition);
        if (item instanceof AuctionHolder) {
            // AuctionHolder items leave both the offset and the padding untouched, even when they
            // are last.
            return;
        }
        if (!(item instanceof AuctionSessionItem)
                && !(item instanceof AuctionEmpty)
                && !(item instanceof AuctionLiveItem)) {
            outRect.top = DimenUtils.dipToPx(view.getContext(), 10);
        }
        // Padding is set on every other row as well, not only on the last, because a recycled view
        // would otherwise keep the 40dp from an earlier last position.
        if (itemPosition == adapter.getItemCount() - 1) {
            view.setPadding(0, 0, 0, DimenUtils.dipToPx(view.getContext(), 40));
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }
}
