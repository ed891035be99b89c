/*
 * Renders one AuctionSessionItem as a rectangular card in the regular rect layout: cover, title, a
 * coloured state label, an offer count and start and end times on two lines. The state decision
 * matches the rect card's: sessionType 3 goes by liveState, other types by state, starting from
 * the auction label in red. Unlike the rect card, the offer count is shown on every bind and the
 * cover ratio is forced for every holder. Taps resolve the holder position and hand the registered
 * adapter and position to the AdapterBinder callback.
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
import com.bravevia.eth.auction.bean.AuctionSessionItem;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 场次
 */
public final class SessionAuctionBinder extends ItemViewBinder<AuctionSessionItem, SessionAuctionBinder.SessionAuctionHolder> {

    /**
     * Item-level callback that SessionSectionBinder wires to; this class never calls it directly.
     */
    public interface SessionClickListener {
        void onClick(AuctionSessionItem item);
    }

    /**
     * Null disables taps.
     */
    AdapterBinder<MultiTypeAdapter> listener;

    public SessionAuctionBinder(AdapterBinder<MultiTypeAdapter> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final SessionAuctionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Shares item_auction_rect_item with RectAuctionBinder's regular card, so both rely on the
        // same view ids.
        View root = inflater.inflate(R.layout.item_auction_rect_item, null);
        return new SessionAuctionHolder(this, root);
    }

    @Override
    public final void onBindViewHolder(@NonNull SessionAuctionHolder holder, @NonNull AuctionSessionItem item) {
        // The placeholder shows while loading, so a recycled card doesn't show the previous
        // session's cover in the meantime, and a failed load ends on ic_default.
        if (holder.itemView.getContext() != null) {
            Glide.with(holder.itemView.getContext()).load(item.cover)
                    .apply(new RequestOptions().error(R.drawable.ic_default).placeholder(R.drawable.ic_default))
                    .into(holder.coverImage);
        }
        holder.liveTagView.setVisibility(View.GONE);

        holder.titleView.setText(item.title);

        // Defaults used when no branch matches. Example: sessionType 1 with state 2 shows the
        // auction label in red.
        int sidResId = R.string.auction_state_auction;
        int colorResId = R.color.secondary_red;
        // For sessionType 3, liveState decides first, and state matters only while liveState is 2.
        if (item.sessionType == 3) {
            if (item.liveState == 1) {//即将开拍
                sidResId = R.string.auction_state_preview;
                colorResId = R.color.auction_state_blue;
            } else if (item.liveState == 2) {//正在直播
                // Example: liveState 2 with state 3 falls to the living label, still red.
                if (item.state == 2 || item.state == 4) {//拍卖中
                    sidResId = R.string.auction_state_auction;
                } else sidResId = R.string.auction_state_living;
            } else {//已结束
                // Reached for any liveState other than 1 or 2.
                sidResId = R.string.auction_state_finished;
                colorResId = R.color.secondary_grey;
            }
        } else {
            if (item.state == 1) {//即将开拍
                sidResId = R.string.auction_state_preview;
                colorResId = R.color.auction_state_blue;
            } else if (item.state == 4) {
                // Changes only the label; the colour stays red.
                sidResId = R.string.auction_state_finishing;
            } else if (item.state == 5) {//已结束
                sidResId = R.string.auction_state_finished;
                colorResId = R.color.secondary_grey;
            }
        }
        holder.stateView.setText(sidResId);
        // The colour resource id is resolved to a colour value before it is applied.
        holder.stateView.setTextColor(holder.itemView.getContext().getResources().getColor(colorResId));

        // Shown for every session type, with visibility set on each bind.
        holder.offerCountView.setText(holder.itemView.getContext().getString(
                R.string.num_offer_2, item.offerCount));
        holder.offerCountView.setVisibility(View.VISIBLE);
        // Two lines: the start time template, then a space and a newline, then the end time
        // template, each formatted by TimeUtils.formatDayHour.
        holder.timeView.setText(holder.itemView.getContext().getString(R.string.text_auction_time,
                TimeUtils.formatDayHour(item.startTime)) + " \n" + holder.itemView.getContext().getString(R.string.special_auction_time,
                TimeUtils.formatDayHour(item.endTime)));
    }

    final class SessionAuctionHolder extends BaseViewHolder {
        private RatioImageView coverImage;
        private LinearLayout layoutItem;
        private TextView liveTagView;
        private TextView stateView;
        private TextView offerCountView;
        private TextView titleView;
        private TextView timeView;
        private SessionAuctionBinder parentBinder;

        public SessionAuctionHolder(SessionAuctionBinder binder, View root) {
            super(root);
            this.parentBinder = binder;

            coverImage = findView(R.id.iv_cover);
            // Ratio 170:100 is set once at creation because it doesn't vary per item.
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
                    // Read at click time so inserts or removals since binding are accounted for;
                    // NO_POSITION (-1) is skipped so the callback never indexes with -1.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        binder.listener.bind(binder.getAdapter(), position);
                }
            });
        }
    }
}
