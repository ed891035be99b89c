/*
 * Renders a titled recommendation row containing a nested two-column grid of AuctionLiveItem cells
 * drawn by RectAuctionBinder, plus a more control that opens AuctionAllActivity. Each holder
 * builds its own nested adapter whose item callback resolves the tapped cell's position to an
 * AuctionLiveItem and passes it to this binder's RectClickListener. Binding copies every item of
 * the section, with no cap, into the holder's Items and refreshes the nested grid.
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

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.activity.AuctionAllActivity;
import com.bravevia.eth.auction.view.adapter.model.AuctionRectSection;
import com.bravevia.eth.base.widgets.AdapterBinder;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.SpacingItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 矩形拍卖
 */
public final class RecommendSectionBinder extends ItemViewBinder<AuctionRectSection, RecommendSectionBinder.RecommendSectionHolder> {
    /**
     * Read at click time through the holder, so null ignores item taps; the more control does not
     * depend on it.
     */
    RectAuctionBinder.RectClickListener listener;

    public RecommendSectionBinder(RectAuctionBinder.RectClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final RecommendSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_auction_recommend, null);
        return new RecommendSectionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecommendSectionHolder holder, @NonNull AuctionRectSection item) {
        holder.titleView.setText(item.title);
        // Refilled in place because the nested adapter keeps the Items instance set in the
        // constructor; assigning a new list would leave the adapter on the old one.
        holder.items.clear();
        // All items are copied, unlike the finishing section, which stops at nine; an empty list
        // leaves an empty grid under the title.
        holder.items.addAll(Lists.newArrayList(item.items));
        // Tells the nested adapter its backing list changed so the grid redraws.
        holder.adapter.notifyDataSetChanged();
    }

    final class RecommendSectionHolder extends BaseViewHolder {
        RecommendSectionBinder parentBinder;

        private TextView titleView;
        RecyclerView recyclerView;
        LinearLayout layoutMore;

        MultiTypeAdapter adapter;
        /**
         * Created by the holder constructor and shared with the nested adapter, so each section
         * row shows its own lots.
         */
        Items items;

        public RecommendSectionHolder(RecommendSectionBinder binder, View root) {
            super(root);
            this.parentBinder = binder;

            titleView = findView(R.id.tv_title);
            recyclerView = findView(R.id.recyclerView);
            layoutMore = findView(R.id.layout_more);

            adapter = new MultiTypeAdapter();
            // Uses the one-argument constructor, so cells get the regular rect layout with the
            // 170:100 cover ratio.
            RectAuctionBinder itemBinder = new RectAuctionBinder(new AdapterBinder<MultiTypeAdapter>() {
                @Override
                public void bind(MultiTypeAdapter adapter, int position) {
                    if (listener != null) {
                        getAdapterPosition();
                        listener.onClick((AuctionLiveItem) adapter.getItems().get(position));
                    }
                }
            });
            // Opens the full list no matter which section is bound; no section data is passed.
            layoutMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    AuctionAllActivity.start(itemView.getContext());
                }
            });
            adapter.register(AuctionLiveItem.class, itemBinder);
            items = new Items();
            adapter.setItems(items);
            // Two columns here, against three in the finishing section.
            recyclerView.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(5, 5, 5, 5));
            recyclerView.setAdapter(adapter);
        }
    }
}
