/*
 * Adds a 10 dp bottom gap under each ShippingAddress row and each OrderSummary row of a
 * RecyclerView backed by a MultiTypeAdapter. Other rows, and lists driven by any other adapter,
 * keep the default offsets.
 */
package com.bravevia.eth.shopcart.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.eth.cart.model.OrderSummary;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.common.utils.DimenUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class CartBalanceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With any other adapter, outRect stays as the superclass left it.
        if (null != adapter && adapter instanceof MultiTypeAdapter) {
            MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;

            // getChildAdapterPosition gives -1 for a view that is being removed or isn't bound
            // yet; the check below skips that case and any position past the end of the item list.
            int position = parent.getChildAdapterPosition(view);
            List<?> items = multiTypeAdapter.getItems();
            if (items.size() > position && items.size() > 0 && position >= 0) {
                Object obj = items.get(position);
                // bottom spacing after the address block and after each subtotal
                if (obj instanceof ShippingAddress || obj instanceof OrderSummary) {
                    // dipToPx turns the 10 dp into pixels for the current screen density.
                    outRect.set(0, 0, 0, DimenUtils.dipToPx(parent.getContext(), 10.0F));
                }
            }
        }
    }
}
