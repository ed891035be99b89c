/*
 * Debounced handler for a shelf-off row's modify button: it passes the item captured at bind time
 * to the binder's modifyItem, which does nothing when the listener is null.
 */
package com.bravevia.eth.goodinfo.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.auction.bean.AuctionItemDetail;

final class ShelfOffModifyClickListener extends DebouncingOnClickListener {
  final ShelfItemBinder.ShelfOffHolder holder;
  final AuctionItemDetail item;

  ShelfOffModifyClickListener(ShelfItemBinder.ShelfOffHolder holder, AuctionItemDetail item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void doClick(View v) {
    holder.binder.modifyItem(item);
  }
}
