/*
 * Shows a titled view pager of three auction tabs and puts the auction tab name in the title bar,
 * while also receiving change notifications through Listener.
 */
package com.bravevia.eth.auction.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.fragments.BaseViewPagerTitleFragment;
import com.bravevia.eth.listener.Listener;

public class AuctionPagerFragment extends BaseViewPagerTitleFragment implements Listener {

    @Override
    public final void initView(View view) {
        super.initView(view);
        titleBar.getCenterTextView().setText(R.string.main_tab_name_auction);
    }

    @Override
    public final void onChanged() {
        if (mBaseViewPager != null) {
            mBaseViewPager.getAdapter();
        }
    }

    @Override
    public final TabInfo[] getPageFragments() {
        // Three tabs in the order bid board, live auction list, deal board, each given a fresh
        // empty Bundle as its arguments.
        return new TabInfo[]{
                new TabInfo("出价看板", LatestBidFragment.class, new Bundle()),
                new TabInfo("正在拍卖", PureAuctionListFragment.class, new Bundle()),
                new TabInfo("成交看板", LatestDealFragment.class, new Bundle())
        };
    }

}
