/*
 * Plain holder for a page of results: an untyped items list plus public total and pageSize
 * integers.
 */
package com.bravevia.eth.auction.view.adapter.model;

import java.util.List;

public final class AuctionPageData {
    public List items;

    public int total;

    public int pageSize;
}
