/*
 * Renders one AuctionLiveItem as a rectangular card with cover, title, a coloured state label, an
 * optional offer count and start and end times on two lines. The state label comes from a decision
 * on sessionType, liveState and state, and the offer count is hidden when sessionType is 1. isBig
 * is fixed at construction and picks between the regular and big card layouts and whether the
 * cover ratio is forced. Taps resolve the holder's adapter position and go to the AdapterBinder
 * callback with the adapter this binder is registered in.
 */
package com.bravevia.eth.auction.view.adapter.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.base.widgets.AdapterBinder;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 矩形拍卖
 */
public final class RectAuctionBinder extends ItemViewBinder<AuctionLiveItem, RectAuctionBinder.RectAuctionHolder> {
    /**
     * Item-level callback used by section binders such as RecommendSectionBinder; this class only
     * calls the AdapterBinder.
     */
    public interface RectClickListener {
        void onClick(AuctionLiveItem item);
    }

    /**
     * Gets the registered adapter and the tapped position; null disables taps.
     */
    AdapterBinder<MultiTypeAdapter> listener;

    /**
     * 0 selects item_auction_rect_item with a 170:100 cover; any other value selects
     * item_auction_rect_big_item and skips setRatio.
     */
    int isBig = 0;

    public RectAuctionBinder(AdapterBinder<MultiTypeAdapter> listener) {
        this.listener = listener;
    }

    /**
     * Selects the big card layout by setting isBig to 1.
     */
    public RectAuctionBinder(AdapterBinder<MultiTypeAdapter> listener, byte isBig) {
        this.listener = listener;
        this.isBig = 1;
    }

    @Override
    @NonNull
    public final RectAuctionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // isBig never changes after construction, so every cell created by one binder uses the
        // same layout.
        View root = isBig == 0 ? inflater.inflate(R.layout.item_auction_rect_item, null) :
                inflater.inflate(R.layout.item_auction_rect_big_item, null);
        return new RectAuctionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull RectAuctionHolder holder, @NonNull AuctionLiveItem item) {
        if (holder.itemView.getContext() != null) {
            Glide.with(holder.itemView.getContext()).load(item.cover)
                    .apply(new RequestOptions().error(R.drawable.ic_default).placeholder(R.drawable.ic_default))
                    .into(holder.coverImage);
        }
        holder.liveTagView.setVisibility(View.GONE);

        holder.titleView.setText(item.title);

        // Defaults are the auction label in red. The branches below override one or both, and any
        // combination they don't match keeps these. Example: sessionType 2 with state 3 keeps the
        // auction label in red.
        int sidResId = R.string.auction_state_auction;
        int colorResId = R.color.secondary_red;
        // sessionType 3 is decided mainly by liveState; every other session type is decided by
        // state alone.
        if (item.sessionType == 3) {
            if (item.liveState == 1) {
                sidResId = R.string.auction_state_preview;
                colorResId = R.color.auction_state_blue;
            } else if (item.liveState == 2) {
                // While liveState is 2, state 2 or 4 shows the auction label and any other state
                // shows the living label, both in red. Example: sessionType 3, liveState 2, state
                // 3 gives the living label.
                if (item.state == 2 || item.state == 4) {
                    sidResId = R.string.auction_state_auction;
                } else sidResId = R.string.auction_state_living;
            } else {
                // Any liveState other than 1 or 2 counts as finished, shown in grey.
                sidResId = R.string.auction_state_finished;
                colorResId = R.color.secondary_grey;
            }
        } else {
            if (item.state == 1) {
                sidResId = R.string.auction_state_preview;
                colorResId = R.color.auction_state_blue;
            } else if (item.state == 4) {
                // Changes only the label to finishing; the colour stays red.
                sidResId = R.string.auction_state_finishing;
            } else if (item.state == 5) {
                sidResId = R.string.auction_state_finished;
                colorResId = R.color.secondary_grey;
            }
        }
        holder.stateView.setText(sidResId);
        // The colour resource id is resolved to a colour value through the context's Resources
        // before it is applied.
        holder.stateView.setTextColor(holder.itemView.getContext().getResources().getColor(colorResId));

        // sessionType 1 clears and hides the count, and every other type sets and shows it, so a
        // recycled card from either case is reset.
        if (item.sessionType == 1) {
            holder.offerCountView.setText("");
            holder.offerCountView.setVisibility(View.GONE);
        } else {
            holder.offerCountView.setText(holder.itemView.getContext().getString(
                    R.string.num_offer_2, item.offerCount));
            holder.offerCountView.setVisibility(View.VISIBLE);
        }

        // Start and end are each formatted by TimeUtils.formatDayHour into their own template and
        // joined by a space and a newline, so they take two lines.
        holder.timeView.setText(holder.itemView.getContext().getString(R.string.text_auction_time,
                TimeUtils.formatDayHour(item.startTime)) + " \n" + holder.itemView.getContext().getString(R.string.special_auction_time,
                TimeUtils.formatDayHour(item.endTime)));
    }

    final class RectAuctionHolder extends BaseViewHolder {
        RectAuctionBinder parentBinder;

        private RatioImageView coverImage;
        private LinearLayout layoutItem;
        private TextView liveTagView;
        private TextView stateView;
        private TextView offerCountView;
        private TextView titleView;
        private TextView timeView;

        public RectAuctionHolder(RectAuctionBinder binder, View root) {
            super(root);
            this.parentBinder = binder;

            coverImage = findView(R.id.iv_cover);
            // Reads the enclosing binder's isBig, so big cards skip setRatio.
            if (RectAuctionBinder.this.isBig == 0)
                coverImage.setRatio(170, 100);
            layoutItem = findView(R.id.layout_item);
            liveTagView = findView(R.id.tv_live_tag);
            stateView = findView(R.id.tv_state);
            offerCountView = findView(R.id.tv_offer_count);
            titleView = findView(R.id.tv_title);
            timeView = findView(R.id.tv_time);

            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Read at click time so later inserts or removals are accounted for;
                    // NO_POSITION (-1) is skipped so the callback never looks up index -1.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        binder.listener.bind(binder.getAdapter(), position);
                }
            });
        }
    }
}
