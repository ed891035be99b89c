/*
 * Renders one AuctionSummary as a grid cell with cover image, offer count, title and formatted
 * current price, and forwards taps upward. The binder is built with an AdapterBinder callback.
 * Each holder's click resolves its adapter position and calls that callback with the adapter this
 * binder is registered in, so the callback can fetch the tapped item itself. The live tag and type
 * label are hidden on every bind.
 */
package com.bravevia.eth.auction.view.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.base.widgets.AdapterBinder;
import com.bravevia.eth.auction.bean.AuctionSummary;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 拍卖
 */
public final class FinishingAuctionBinder extends ItemViewBinder<AuctionSummary, FinishingAuctionBinder.FinishingAuctionHolder> {

    /**
     * Item-level callback for section binders to take; this class never calls it itself and only
     * calls the AdapterBinder held in listener.
     */
    public interface FinishingClickListener {
        void onClick(AuctionSummary item);
    }

    /**
     * Receives the registered adapter and the tapped position; when null, clicks are ignored.
     */
    AdapterBinder<MultiTypeAdapter> listener;

    public FinishingAuctionBinder(AdapterBinder<MultiTypeAdapter> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final FinishingAuctionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_auction_finishing_item, null);
        return new FinishingAuctionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull FinishingAuctionHolder holder, @NonNull AuctionSummary item) {
        if (holder.itemView.getContext() != null) {
            // Cover loads asynchronously with ic_default as placeholder and error image, so a
            // recycled cell shows ic_default while loading instead of the previous lot's image.
            Glide.with(holder.itemView.getContext()).load(item.cover)
                    .apply(new RequestOptions().error(R.drawable.ic_default).placeholder(R.drawable.ic_default))
                    .into(holder.coverImage);
        }
        // Offer count goes through the num_offer format string with offerCount as its only
        // argument.
        holder.offerCountView.setText(holder.itemView.getContext().getString(R.string.num_offer,item.offerCount));
        // Hidden on each bind rather than once at creation, so every recycled view ends up in the
        // same state.
        holder.liveTagView.setVisibility(View.GONE);

        holder.titleView.setText(item.title);
        // currentPrice is formatted by MoneyUtils.formatAmount first, then placed into the
        // auction_current_price_2 template.
        holder.priceView.setText(holder.itemView.getContext().getString(
                R.string.auction_current_price_2, MoneyUtils.formatAmount(item.currentPrice)));

        // Type label is both hidden and emptied on each bind.
        holder.typeView.setVisibility(View.GONE);
        holder.typeView.setText("");
    }

    /**
     * Looks up its views once at creation, so binding only sets content.
     */
    final class FinishingAuctionHolder extends BaseViewHolder {
        private RatioImageView coverImage;
        private TextView offerCountView;
        private TextView liveTagView;
        private TextView titleView;
        private TextView priceView;
        private TextView typeView;
        private FinishingAuctionBinder parentBinder;

        public FinishingAuctionHolder(FinishingAuctionBinder binder, View root) {
            super(root);
            parentBinder = binder;

            coverImage = findView(R.id.iv_cover);
            // Ratio is set once per holder because it does not depend on the item.
            coverImage.setRatio(50,50);
            offerCountView = findView(R.id.tv_offer_count);
            liveTagView = findView(R.id.tv_live_tag);
            titleView = findView(R.id.tv_title);
            priceView = findView(R.id.tv_price);
            typeView = findView(R.id.tv_type);

            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Position is read at click time, not bind time, so inserts or removals since
                    // binding still map to the right item; NO_POSITION (-1) means the holder no
                    // longer stands for an item, and forwarding it would make the callback index
                    // the list with -1.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        binder.listener.bind(binder.getAdapter(), position);
                }
            });
        }
    }
}
