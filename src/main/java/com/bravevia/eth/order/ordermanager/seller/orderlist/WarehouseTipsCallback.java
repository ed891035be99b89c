/*
 * Receives the warehouse tips shown before an order is shipped. When both the HTTP call and the
 * body report success, a confirm dialog shows the returned text. Its positive button hands off to
 * ShipClickListener, which reads this callback's fragment and order. In every other case a failure
 * toast is shown.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.order2.Order;
import com.bravevia.eth.util.DialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class WarehouseTipsCallback implements Callback<ApiResponse<String>> {
  final SellerOrderListFragment fragment;
  /**
   * The order to ship, captured when the request was made.
   */
  final Order order;

  WarehouseTipsCallback(SellerOrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override public void onResponse(Call<ApiResponse<String>> call,
      Response<ApiResponse<String>> response) {
    if (response.isSuccessful() && response.body().isSuccess()) {
      DialogBuilder.confirm(fragment.getActivity())
          .content(response.body().data)
          .onPositive(new ShipClickListener(this)).show();
    }else{
      ToastUtils.showLong(R.string.req_msg_failed);
    }
  }

  @Override public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
    ToastUtils.showLong(R.string.req_msg_failed);
  }
}
