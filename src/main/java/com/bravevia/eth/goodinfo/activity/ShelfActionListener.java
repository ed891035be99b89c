/*
 * Receives the four shelf-list actions on an auction item: modify, shelf off, shelf on and delete.
 */
package com.bravevia.eth.goodinfo.activity;

import com.bravevia.eth.auction.bean.AuctionItemDetail;

public interface ShelfActionListener {
  void onModify(AuctionItemDetail item);

  void onShelfOff(AuctionItemDetail item);

  void onShelfOn(AuctionItemDetail item);

  void onDelete(AuctionItemDetail item);
}
