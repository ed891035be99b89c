/*
 * Section model for the finishing row: a title, a private subtitle and the AuctionSummary lots; it
 * is Serializable, and FinishingSectionBinder passes an instance to
 * AuctionFinishingActivity.start.
 */
package com.bravevia.eth.auction.view.adapter.model;

import com.bravevia.eth.auction.bean.AuctionSummary;

import java.io.Serializable;
import java.util.List;

public class AuctionFinishingSection implements Serializable {
    public List<AuctionSummary> items;
    public String title;

    public AuctionFinishingSection(String title, String subtitle, List<AuctionSummary> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    private String subtitle;

}
