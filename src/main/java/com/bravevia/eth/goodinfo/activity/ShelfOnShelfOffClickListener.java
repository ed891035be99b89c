/*
 * Debounced handler for a shelf-on row's shelf-off button: it keeps the holder and the item
 * captured at bind time and passes that item to the binder listener's onShelfOff, doing nothing
 * when the listener is null.
 */
package com.bravevia.eth.goodinfo.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.auction.bean.AuctionItemDetail;

final class ShelfOnShelfOffClickListener extends DebouncingOnClickListener {
  final ShelfItemBinder.ShelfOnHolder holder;
  final AuctionItemDetail item;

  ShelfOnShelfOffClickListener(ShelfItemBinder.ShelfOnHolder holder, AuctionItemDetail item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void doClick(View v) {
    ShelfItemBinder binder = holder.binder;
    if (binder.listener != null) {
      binder.listener.onShelfOff(item);
    }
  }
}
