/*
 * Renders one finishing section as a titled row with a nested three-column grid of at most nine
 * AuctionSummary cells, plus a more row when the section has extra lots. Each holder owns its own
 * MultiTypeAdapter with a FinishingAuctionBinder registered for AuctionSummary. That binder's
 * AdapterBinder callback looks up the tapped item in the nested adapter and hands it to this
 * binder's FinishingClickListener. Binding refills the holder's Items in place and records the
 * section so the more row can open the full list.
 */
package com.bravevia.eth.auction.view.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.activity.AuctionFinishingActivity;
import com.bravevia.eth.auction.view.adapter.model.AuctionFinishingSection;
import com.bravevia.eth.base.widgets.AdapterBinder;
import com.bravevia.eth.auction.bean.AuctionSummary;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.SpacingItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 拍卖
 */
public final class FinishingSectionBinder extends ItemViewBinder<AuctionFinishingSection, FinishingSectionBinder.FinishingSectionHolder> {
    /**
     * Read by every holder's nested item binder at click time; null turns off item taps but not
     * the more row.
     */
    FinishingAuctionBinder.FinishingClickListener listener;

    public FinishingSectionBinder(FinishingAuctionBinder.FinishingClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final FinishingSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_auction_finishing, null);
        return new FinishingSectionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull FinishingSectionHolder holder, @NonNull AuctionFinishingSection item) {
        // Stored first so the more row opens the section currently shown, even when the view was
        // recycled from another section.
        holder.section = item;
        holder.titleView.setText(item.title);
        // Cleared and refilled rather than replaced, because the nested adapter holds this same
        // Items instance from the constructor.
        holder.items.clear();
        // Iterables.limit yields at most the first 9 lots, which is three full rows of the
        // three-column grid. Example: 12 lots give 9 cells, and 4 lots give 4 cells.
        holder.items.addAll(Lists.newArrayList(Iterables.limit(item.items, 9)));
        // Needed because the list changed without the adapter being told; without it the grid
        // keeps showing the previous section's cells.
        holder.adapter.notifyDataSetChanged();

        // Only more than 9 shows the row, so exactly 9 lots hide it. Example: 12 lots show the row
        // with 12 - 9 = 3 as the remaining count in auction_finishing_remain.
        if (item.items.size() > 9) {
            holder.layoutMore.setVisibility(View.VISIBLE);

            holder.moreView.setText(holder.itemView.getContext().getString(R.string.auction_finishing_remain
                    , item.items.size() - 9));
        } else
            holder.layoutMore.setVisibility(View.GONE);
    }

    /**
     * Each row gets its own nested adapter and list, so rows never share grid contents.
     */
    final class FinishingSectionHolder extends BaseViewHolder {
        FinishingSectionBinder parentBinder;

        private TextView titleView;
        private RecyclerView recyclerView;
        private RelativeLayout layoutMore;
        private TextView moreView;

        MultiTypeAdapter adapter;
        /**
         * Assigned in the holder constructor and shared with the nested adapter, so each section
         * row shows its own lots.
         */
        Items items;
        /**
         * The section last bound to this row; the more row hands it to the full list.
         */
        AuctionFinishingSection section;

        public FinishingSectionHolder(FinishingSectionBinder binder, View root) {
            super(root);
            this.parentBinder = binder;

            titleView = findView(R.id.tv_title);
            recyclerView = findView(R.id.recyclerView);
            layoutMore = findView(R.id.layout_more);
            moreView = findView(R.id.tv_more);

            adapter = new MultiTypeAdapter();
            // The position passed here comes from the nested cell's holder, so it indexes this
            // holder's Items; the cast holds because only AuctionSummary is registered in this
            // adapter.
            FinishingAuctionBinder itemBinder = new FinishingAuctionBinder(new AdapterBinder<MultiTypeAdapter>() {
                @Override
                public void bind(MultiTypeAdapter adapter, int position) {
                    if (listener != null) {
                        getAdapterPosition();
                        listener.onClick((AuctionSummary) adapter.getItems().get(position));
                    }
                }
            });
            adapter.register(AuctionSummary.class, itemBinder);
            items = new Items();
            adapter.setItems(items);
            // Three columns match the nine-cell limit applied in binding.
            recyclerView.setLayoutManager(new GridLayoutManager(root.getContext(), 3));
            recyclerView.addItemDecoration(new SpacingItemDecoration(5, 5, 5, 5));
            recyclerView.setAdapter(adapter);

            layoutMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The more row opens the full finishing list of this section.
                    AuctionFinishingActivity.start(itemView.getContext(), section);
                }
            });
        }
    }
}
