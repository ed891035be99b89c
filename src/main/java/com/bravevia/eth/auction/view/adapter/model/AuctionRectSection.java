/*
 * Section model for the recommendation row, pairing the title and AuctionLiveItem list read by
 * RecommendSectionBinder with a privately kept subtitle.
 */
package com.bravevia.eth.auction.view.adapter.model;

import com.bravevia.eth.auction.bean.AuctionLiveItem;

import java.util.List;

public class AuctionRectSection {
    public String title;
    private String subtitle;
    public List<AuctionLiveItem> items;

    public AuctionRectSection(String title, String subtitle, List<AuctionLiveItem> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }
}
