/*
 * Section model for the session row: the title and AuctionSessionItem list are public for
 * SessionSectionBinder, and the subtitle stays private to this class.
 */
package com.bravevia.eth.auction.view.adapter.model;

import com.bravevia.eth.auction.bean.AuctionSessionItem;

import java.util.List;

public class AuctionSessionSection {
    public AuctionSessionSection(String title, String subtitle, List<AuctionSessionItem> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    public String title;
    private String subtitle;
    public List<AuctionSessionItem> items;
}
