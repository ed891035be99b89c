/*
 * Renders a titled session row with a nested two-column grid of AuctionSessionItem cards drawn by
 * SessionAuctionBinder. Each holder owns a nested MultiTypeAdapter whose item callback turns the
 * tapped position into an AuctionSessionItem and passes it to this binder's SessionClickListener.
 * Binding copies all of the section's items, with no limit, into the holder's Items and refreshes
 * the grid.
 */
package com.bravevia.eth.auction.view.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.adapter.model.AuctionSessionSection;
import com.bravevia.eth.base.widgets.AdapterBinder;
import com.bravevia.eth.auction.bean.AuctionSessionItem;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.SpacingItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public final class SessionSectionBinder extends ItemViewBinder<AuctionSessionSection, SessionSectionBinder.SessionSectionHolder> {
    /**
     * Null leaves the cards drawn but ignores taps on them.
     */
    SessionAuctionBinder.SessionClickListener listener;

    public SessionSectionBinder(SessionAuctionBinder.SessionClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final SessionSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_auction_session, null);
        return new SessionSectionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull SessionSectionHolder holder, @NonNull AuctionSessionSection item) {
        holder.titleView.setText(item.title);
        // Cleared first so items from a previously bound section don't remain; Lists.newArrayList
        // makes a copy, so later changes to the section's list reach the grid only on the next
        // bind.
        holder.items.clear();
        holder.items.addAll(Lists.newArrayList(item.items));
        // Required because the adapter is not told about the in-place change otherwise.
        holder.adapter.notifyDataSetChanged();
    }

    final class SessionSectionHolder extends BaseViewHolder {
        SessionSectionBinder parentBinder;

        private TextView titleView;
        private LinearLayout layoutMore;
        private RecyclerView recyclerView;

        MultiTypeAdapter adapter;
        /**
         * Set in the holder constructor and held by the nested adapter; binds refill it in place,
         * so each section row shows its own lots.
         */
        Items items;

        public SessionSectionHolder(SessionSectionBinder binder, View root) {
            super(root);
            this.parentBinder = binder;

            titleView = findView(R.id.tv_title);
            recyclerView = findView(R.id.recyclerView);
            layoutMore = findView(R.id.layout_more);

            adapter = new MultiTypeAdapter();
            // The position comes from the nested card's holder and indexes this holder's Items;
            // the cast holds because only AuctionSessionItem is registered here.
            SessionAuctionBinder itemBinder = new SessionAuctionBinder(new AdapterBinder<MultiTypeAdapter>() {
                @Override
                public void bind(MultiTypeAdapter adapter, int position) {
                    if (listener != null) {
                        getAdapterPosition();
                        listener.onClick((AuctionSessionItem) adapter.getItems().get(position));
                    }
                }
            });
            adapter.register(AuctionSessionItem.class, itemBinder);
            items = new Items();
            adapter.setItems(items);
            // Two columns, with 5 passed for each side of the spacing decoration.
            recyclerView.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(5, 5, 5, 5));
            recyclerView.setAdapter(adapter);
        }
    }
}
