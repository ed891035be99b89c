/*
 * Debounced handler for a shelf-off row's shelf-on button: it keeps the holder and the item
 * captured at bind time and passes that item to the binder listener's onShelfOn, doing nothing
 * when the listener is null.
 */
package com.bravevia.eth.goodinfo.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.auction.bean.AuctionItemDetail;

final class ShelfOffShelfOnClickListener extends DebouncingOnClickListener {
  final ShelfItemBinder.ShelfOffHolder holder;
  final AuctionItemDetail item;

  ShelfOffShelfOnClickListener(ShelfItemBinder.ShelfOffHolder holder, AuctionItemDetail item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void doClick(View v) {
    ShelfItemBinder binder = holder.binder;
    if (binder.listener != null) {
      binder.listener.onShelfOn(item);
    }
  }
}
