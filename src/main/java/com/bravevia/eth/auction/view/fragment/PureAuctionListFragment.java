/*
 * Requests the auction home page, turns its sections into typed section models and shows them full
 * width in a multi-type list. createAdapter makes the Items list that onDataLoaded later appends
 * to, and initView makes the service that loadData calls, so both must run before data is loaded.
 * Taps from the section binders reach ClickHandler, which opens one of two screens by sessionType,
 * and onChanged triggers a refresh.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.common.collect.Lists;
import com.bravevia.eth.auction.bean.AuctionHomePage;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.auction.bean.AuctionSessionItem;
import com.bravevia.eth.auction.bean.AuctionSummary;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.activity.PureAuctionYardActivity;
import com.bravevia.eth.auction.view.myauction.ItemSpacingDecoration;
import com.bravevia.eth.auction.view.adapter.model.AuctionFinishingSection;
import com.bravevia.eth.auction.view.adapter.model.AuctionPageData;
import com.bravevia.eth.auction.view.adapter.model.AuctionRectSection;
import com.bravevia.eth.auction.view.adapter.model.AuctionSessionSection;
import com.bravevia.eth.auction.view.adapter.binder.FinishingAuctionBinder;
import com.bravevia.eth.auction.view.adapter.binder.FinishingSectionBinder;
import com.bravevia.eth.auction.view.adapter.binder.RecommendSectionBinder;
import com.bravevia.eth.auction.view.adapter.binder.RectAuctionBinder;
import com.bravevia.eth.auction.view.adapter.binder.SessionAuctionBinder;
import com.bravevia.eth.auction.view.adapter.binder.SessionSectionBinder;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.web.sdk.base.AuctionService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PureAuctionListFragment extends BaseRecyclerFragment<AuctionHomePage> implements Listener {

    /**
     * Created in initView and used by loadData, so it is null before initView runs.
     */
    private AuctionService auctionService;

    /**
     * One instance shared by all three section binders registered in createAdapter.
     */
    private ClickHandler clickHandler;

    @Override
    public final void initView(View view) {
        super.initView(view);
        auctionService = ServiceFactory.createAuctionService();
        clickHandler = new ClickHandler();
    }

    @Override
    public final void loadData() {
        // The request is enqueued with the callback field inherited from the base class.
        super.loadData();

        auctionService.homePage()
                .enqueue(callback);
    }

    /**
     * Despite its name this holds the Items list the adapter displays; it is null until
     * createAdapter runs, and onDataLoaded appends to it.
     */
    private Items multiTypeAdapter;

    @Override
    public final void onDataLoaded(List<AuctionHomePage> result) {
        // A null or empty result, or a first page with no sections, leaves the list as it was.
        if (result == null || result.size() == 0) {
            return;
        }

        // Only the first page of the result is read.
        AuctionHomePage page = result.get(0);
        if (page.items == null || page.items.size() == 0) {
            return;
        }
        AuctionPageData data;
        if (page == null) {
            data = null;
        } else {
            data = new AuctionPageData();
            data.total = page.flag;
            data.pageSize = page.page;
            List<Object> items = Lists.newArrayList();

            // Each section yields up to three entries in fixed order finishing, session, rect, and
            // a list that is null or empty adds nothing. For example a section with two ending
            // auctions, no session picks and five recommended auctions adds a finishing section
            // then a rect section.
            for (AuctionHomePage.AuctionHomeSection section : page.items) {
                if (section.auctionEnding != null && !section.auctionEnding.isEmpty()) {
                    // The finishing section gets a fixed title instead of section.title.
                    AuctionFinishingSection finishingSection = new AuctionFinishingSection("即将结拍", section.url, section.auctionEnding);
                    items.add(finishingSection);
                }

                if (section.sessionRecommend != null && !section.sessionRecommend.isEmpty()) {
                    AuctionSessionSection sessionSection = new AuctionSessionSection(section.title, section.url, section.sessionRecommend);
                    items.add(sessionSection);
                }

                if (section.auctionRecommend != null && !section.auctionRecommend.isEmpty()) {
                    AuctionRectSection rectSection = new AuctionRectSection(section.title, section.url, section.auctionRecommend);
                    items.add(rectSection);
                }
            }
            data.items = items;
        }
        // Appends to whatever the list already holds, then redraws the whole adapter.
        multiTypeAdapter.addAll(data.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpacingDecoration();
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Six spans, but the lookup returns 6 for every position, so every item fills a full row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                long itemId = adapter.getItemId(position);
                return 6;
            }
        });

        return layoutManager;
    }

    @Override
    public final MultiTypeAdapter createAdapter() {
        multiTypeAdapter = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Binds each section model class to its binder; all three binders report taps to the same
        // clickHandler.
        adapter.register(AuctionFinishingSection.class, new FinishingSectionBinder(clickHandler));
        adapter.register(AuctionSessionSection.class, new SessionSectionBinder(clickHandler));
        adapter.register(AuctionRectSection.class, new RecommendSectionBinder(clickHandler));
        // The adapter keeps this list object, so entries that onDataLoaded adds to
        // multiTypeAdapter show up after the notify call.
        adapter.setItems(multiTypeAdapter);
        return adapter;
    }

    @Override
    public void onShowMessageEvent(Wrappers.SecondBox item) {
    }

    @Override
    public final void onChanged() {
        // A change notification reloads the page through the base class refresh.
        refresh();
    }

    /**
     * One onClick overload per item type, matching the three binder listener interfaces.
     */
    final class ClickHandler implements FinishingAuctionBinder.FinishingClickListener
            , RectAuctionBinder.RectClickListener
            , SessionAuctionBinder.SessionClickListener {

        @Override
        public final void onClick(AuctionLiveItem item) {
            // sessionType 1 opens the yard screen and 2 the product screen, both with item and
            // user id; any other value does nothing.
            if(item.sessionType == 1){
                PureAuctionYardActivity.open(getContext(),item.itemId,item.userId);
            }else if(item.sessionType == 2){
                AuctionProductActivity.start(getContext(),item.itemId,item.userId);
            }
        }

        @Override
        public final void onClick(AuctionSessionItem item) {
            if(item.sessionType == 1){
                PureAuctionYardActivity.open(getContext(),item.itemId,item.userId);
            }else if(item.sessionType == 2){
                AuctionProductActivity.start(getContext(),item.itemId,item.userId);
            }
        }

        @Override
        public final void onClick(AuctionSummary item) {
            if(item.sessionType == 1){
                // Summaries pass auctionId where the other two item types pass itemId.
                PureAuctionYardActivity.open(getContext(),item.auctionId,item.userId);
            }else if(item.sessionType == 2){
                AuctionProductActivity.start(getContext(),item.auctionId,item.userId);
            }
        }
    }
}
