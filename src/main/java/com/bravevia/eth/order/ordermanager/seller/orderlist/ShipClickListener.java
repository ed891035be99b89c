/*
 * Positive-button action of the warehouse tips dialog. It opens the shipping screen for the order
 * held by the WarehouseTipsCallback that created it, using that callback's fragment's activity.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.shop.ShippingActivity;

final class ShipClickListener implements MaterialDialog.SingleButtonCallback {
  final WarehouseTipsCallback callback;

  ShipClickListener(WarehouseTipsCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
    ShippingActivity.launch(callback.fragment.getActivity(),callback.order.order.id);
  }
}
