/*
 * Shows, in a three-column grid, a fixed list of lots passed in the launch intent as a serialized
 * section. readExtras reads the section and rejects the launch when it or its item list is
 * missing. initTitleBar then shows the section's title. Every refresh resets the adapter to the
 * section's items and turns paging off. A tap opens one of two detail screens, chosen by the lot's
 * sessionType.
 */
package com.bravevia.eth.auction.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.auction.bean.AuctionSummary;
import com.bravevia.eth.auction.view.adapter.model.AuctionFinishingSection;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.widget.BaseViewHolder;

/**
 * Screen for AuctionSummary entries, built on the shared recycler-view base with its own adapter.
 * The lots are the ones the ending-soon section of the auction home already holds; there is no
 * request of its own.
 */
public class AuctionFinishingActivity extends BaseRecyclerViewActivity<AuctionSummary> {

    /**
     * Once readExtras returns true, this and its items are non-null, which initTitleBar and
     * onRefreshRequested depend on.
     */
    private AuctionFinishingSection section;

    /**
     * The section goes into the intent under "section", so it must be Serializable to be read back
     * with getSerializable.
     */
    public static void start(Context cxt, AuctionFinishingSection section) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = cxt;
        cxt.startActivity(builder.setClass(AuctionFinishingActivity.class).putExtra("section", section).intent);
    }

    @Override
    protected final boolean readExtras(Bundle bundle) {
        // A null bundle yields a null section, so the method returns false.
        section = bundle == null ? null : (AuctionFinishingSection) bundle.getSerializable("section");
        // False tells the base class the launch data is unusable; a section with null items counts
        // as unusable too.
        return section != null && section.items != null;
    }

    @Override
    protected final void initTitleBar() {
        super.initTitleBar();
        // The title comes from the section, so the same screen serves whichever section launched
        // it.
        titleLayout.getCenterTextView().setText(section.title);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Three lots per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected final void onRefreshRequested() {
        // The whole list is already here, so a refresh shows it again and ends paging.
        adapter.clear();
        adapter.setData(section.items);
        // hasMore false keeps the base from asking for a further page, and stopRefresh ends the
        // refresh the base started.
        hasMore = false;
        stopRefresh();
    }

    @Override
    protected final void onItemClicked(AuctionSummary item, int position) {
        // sessionType 1 opens the auction yard and 2 the product page, as on the auction home.
        if (item.sessionType == 1) {
            // Any sessionType other than 1 or 2 makes the tap do nothing.
            PureAuctionYardActivity.open(this, item.auctionId, item.userId);
        } else if (item.sessionType == 2) {
            AuctionProductActivity.start(this, item.auctionId, item.userId);
        }
    }

    @Override
    public final BaseRecyclerAdapter<AuctionSummary> createAdapter() {
        return new FinishingAdapter(this);
    }

    /**
     * One cell per lot: cover, offer count, title and current price.
     */
    static final class FinishingAdapter extends BaseRecyclerAdapter<AuctionSummary> {

        FinishingAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new FinishingHolder(inflater.inflate(R.layout.item_auction_finishing_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, AuctionSummary item, int position) {
            FinishingHolder viewHolder = (FinishingHolder) holder;
            // the cell's layout is the home row's, whose live tag these lots never show
            viewHolder.itemView.findViewById(R.id.tv_live_tag).setVisibility(View.GONE);
            // ic_default shows while the cover loads and stays if loading fails.
            Glide.with(context).load(item.cover)
                    .apply(new RequestOptions().error(R.drawable.ic_default).placeholder(R.drawable.ic_default))
                    .into(viewHolder.coverImage);
            viewHolder.offerCountView.setText(context.getString(R.string.num_offer, item.offerCount));
            viewHolder.titleView.setText(item.title);
            // The amount is formatted by MoneyUtils.formatAmount before it is placed into the
            // price string.
            viewHolder.priceView.setText(context.getString(R.string.auction_current_price_2, MoneyUtils.formatAmount(item.currentPrice)));
        }
    }

    static final class FinishingHolder extends BaseViewHolder {
        /**
         * Field initializers run right after super(itemView), so findView searches the row already
         * handed to the base holder.
         */
        private RatioImageView coverImage = findView(R.id.iv_cover);
        private TextView offerCountView = findView(R.id.tv_offer_count);
        private TextView titleView = findView(R.id.tv_title);
        private TextView priceView = findView(R.id.tv_price);

        FinishingHolder(View itemView) {
            super(itemView);
            // Set once per holder, with equal ratio values, rather than on every bind.
            coverImage.setRatio(50, 50);
        }
    }
}
