/*
 * Handles the shipping-info reply for a tapped order. On a successful reply while the fragment is
 * still attached, it builds a tracking page address from the server base URL, the ship code and
 * the pack id, and opens it in WebActivity. A network failure shows a toast, and an unsuccessful
 * reply does nothing.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.g.model.ShippingInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ExpressTrackingCallback implements Callback<ShippingInfo> {
  final SellerOrderListFragment fragment;

  ExpressTrackingCallback(SellerOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
    // The fragment must still be attached, because getString and getContext need its host.
    if (response.isSuccessful() && fragment.isAdded()) {
      ShippingInfo mData = response.body();
      String mUrl = fragment.getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s";
      WebActivity.start(fragment.getContext(), String.format(mUrl, mData.shipCode, mData.packId),
          fragment.getString(R.string.postal_detail_title));
    }
  }

  @Override public void onFailure(Call<ShippingInfo> call, Throwable t) {
    ToastUtils.showLong(R.string.req_msg_failed);
  }
}
