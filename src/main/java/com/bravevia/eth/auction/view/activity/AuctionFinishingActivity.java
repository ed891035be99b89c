package com.bravevia.eth.auction.view.activity;

import android.content.Context;

import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.auction.bean.AuctionSummary;
import com.bravevia.eth.util.IntentBuilder;

/**
 * Screen for AuctionSummary entries, built on the shared recycler-view base with its own adapter.
 */
public class AuctionFinishingActivity extends BaseRecyclerViewActivity<AuctionSummary> {

    public static void start(Context cxt) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = cxt;
        cxt.startActivity(builder.intent);
    }

    @Override
    public final BaseRecyclerAdapter<AuctionSummary> createAdapter() {
        return null;
    }
}
