/*
 * Sets the spacing around each item of a RecyclerView backed by a MultiTypeAdapter, choosing it
 * from the type of the item at the view's adapter position and the item that follows it. A
 * CartWork followed by a CartConstants gets 10dp below it. An EmptyModel gets 10dp below plus
 * 2.5dp on one side, chosen by whether its position is even or odd. A CartArtist after position 0
 * gets 30 pixels above it, and any other item keeps the offsets set by super.
 */
package com.bravevia.eth.shopcart.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.eth.common.utils.DimenUtils;
import com.bravevia.eth.cart.model.CartArtist;
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.cart.model.EmptyModel;
import com.bravevia.eth.shopcart.model.CartConstants;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class ShopCartItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 判断如果是作品类的视图，判断下一个是否为constants，如果是则bottom让出10dp作间隔
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (null != adapter) {
            // The adapter must be a MultiTypeAdapter; the cast throws for any other adapter type.
            final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
            final int position = parent.getChildAdapterPosition(view);
            final List<?> items = multiTypeAdapter.getItems();
            // getChildAdapterPosition returns -1 for a view no longer bound to the adapter, so the
            // position check skips such views, and the size check keeps both lookups below in
            // range.
            if (items.size() > position && items.size() > 0 && position >= 0) {
                Object item;
                Object nextItem = null;
                int i = 0;
                for (i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof EmptyModel) {
                        break;
                    }
                }
                item = items.get(position);
                if (items.size() > position + 1) {
                    nextItem = multiTypeAdapter.getItems().get(position + 1);
                }
                if (item instanceof CartWork && null != nextItem && nextItem instanceof CartConstants) {
                    outRect.set(0, 0, 0, DimenUtils.dipToPx(parent.getContext(), 10.0F));
                    return;
                }
                if (item instanceof EmptyModel) {
                    // Even positions get 2.5dp on the right and odd positions 2.5dp on the left,
                    // so an even item and the odd item beside it end up 5dp apart.
                    final boolean decoration = (position % 2 == 0);
                    outRect.set(
                            (decoration ? 0 : DimenUtils.dipToPx(parent.getContext(), 2.5F)),
                            0,
                            (decoration ? DimenUtils.dipToPx(parent.getContext(), 2.5F) : 0),
                            DimenUtils.dipToPx(parent.getContext(), 10.0F)
                    );
                    return;
                }
                if (item instanceof CartArtist && position > 0) {
                    // 30 is raw pixels, not converted from dp; the position check leaves the first
                    // item without a top gap.
                    outRect.set(0, 30, 0, 0);
                }
            }

        }
    }

}
