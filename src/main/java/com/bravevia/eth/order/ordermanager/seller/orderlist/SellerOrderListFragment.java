/*
 * Lists a seller's orders for one status as a flat list of rows. Each order becomes a header row,
 * its goods lines and a footer row, all carrying the order's index into the orders list. loadData
 * pages through OrderService by status and seller role, and onDataLoaded rebuilds every row from
 * all loaded orders. The row providers report clicks back through onOrderAction with that index,
 * which starts price edits, shipping lookups, warehouse tips, detail pages or deletes. Successful
 * changes call refresh, which reloads from the first page.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.RoleType;
import com.bravevia.eth.order2.Order;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.SellerOrderDetailActivity;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.SellerOrderFooterItemProvider;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.SellerOrderGoodsItemProvider;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.SellerOrderHeaderItemProvider;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model.SellerOrderHeader;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model.SellerOrderItem;
import com.bravevia.eth.user.activities.UserMessageActivity;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.widget.EditPriceDialogFragment;
import com.bravevia.web.sdk.base.OrderService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SellerOrderListFragment extends BaseRecyclerFragment<Order>
    implements SellerOrderListener, EditPriceDialogFragment.OnPriceConfirmListener {
    /**
     * These argument keys hold the status to request and a first-load flag, and onAttach reads
     * them back.
     */
    private static final String BUNDLE_KEY_REQUEST_STATUS = "BUNDLE_KEY_REQUEST_STATUS";
    private static final String BUNDLE_KEY_REQUEST_IS_FIRST = "BUNDLE_KEY_REQUEST_IS_FIRST";
    BuyerOrderListActivity host;
    /**
     * Row list shown by the adapter. It is created in createAdapter, so that method must run
     * before onDataLoaded fills it.
     */
    private Items adapter6;
    private int requestStatus;
    /**
     * Every order loaded so far, indexed by the row index that is passed back to onOrderAction.
     */
    private List<Order> orders;
    private Boolean isFirst;
    private Order selectedOrder;
    private int selectedPosition;
    OrderService orderService;

    /**
     * Builds a tab fragment for one status code. The code is stored in the arguments, so it
     * survives when the fragment is re-created.
     */
    public static Fragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_STATUS, status);
        Fragment orderListFragment = new SellerOrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    /**
     * Same as newInstance, but also stores true under the first-load key.
     */
    public static Fragment newFirstInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_STATUS, status);
        bundle.putBoolean(BUNDLE_KEY_REQUEST_IS_FIRST, true);
        Fragment orderListFragment = new SellerOrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public final void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        if (paramContext != null && paramContext instanceof UserMessageActivity) {
            this.host = (BuyerOrderListActivity) paramContext;
        }
        // Status and flag come only from the arguments. Without arguments, requestStatus stays 0.
        if (getArguments() != null) {
            this.requestStatus = getArguments().getInt(BUNDLE_KEY_REQUEST_STATUS);
            this.isFirst = getArguments().getBoolean(BUNDLE_KEY_REQUEST_IS_FIRST, true);
        }
    }

    @Override
    public final void onRequestFinished(int paramInt) {
        super.onRequestFinished(paramInt);
    }

    /**
     * Order i yields a header with orderId i, goods lines with index i, and a footer with index i.
     * Rows map back to orders.get(i) through that index.
     */
    @Override public final void onDataLoaded(List<Order> newOrders) {
      try {
        Collection newData = new ArrayList<>();
        // Kept in the same order as the rows, because onOrderAction indexes it with the position
        // the rows pass back. A refresh starts over, a further page is appended.
        if (refreshing || orders == null) orders = new ArrayList<>();
        orders.addAll(newOrders);
        // The loop walks all stored orders, not just the new page, so each index stays equal to
        // its list position. For example, with 10 orders loaded and 5 more arriving, rows are
        // rebuilt for indexes 0 to 14.
        for (int i = 0, l = orders.size(); i < l; i++) {
          Order order = orders.get(i);
          List<OrderLine> goodsList = order.orderItems;

          //补充订单状态（针对拍卖失败的情况）
          if (order.board != null && order.board.status == AuctionStatus.FAILURE.code) {
            // The Order object itself is changed, so later actions on this order also see the
            // closed status.
            order.order.status = OrderStatus.STATUS_CLOSE.code;
          }

          SellerOrderHeader header = new SellerOrderHeader();
          header.craftsmanId = String.valueOf(order.buyer.id);
          header.avatarUrl = order.buyer.avatar;
          header.craftsmanName = order.buyer.name;
          header.status = order.order.status;
          header.orderId = i;
          // Orders without a board get group status 0.
          header.groupStatus = order.board == null ? 0 : order.board.status;
          newData.add(header);

          // The lines are changed in place, so each goods row knows the index of its order.
          setOrderIndex(goodsList, i);
          newData.addAll(goodsList);

          SellerOrderItem foot = new SellerOrderItem();
          foot.index = i;
          if (order.order.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            foot.shippable =  isVirtualOrder(order);
          }
          if (order.order.status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            foot.canConfirm = true;
          }
          foot.orderStatus = order.order.status;
          // The goods type comes from the first line, and falls back to NORMAL when there are no
          // lines.
          foot.goodsType = order.orderItems == null || order.orderItems.isEmpty()
              ? GoodsType.NORMAL.code : order.orderItems.get(0).saleType;
          foot.shippable = isVirtualOrder(order);
          foot.payType = order.order.payType;
          foot.totalPrice = order.order.price;
          foot.realPay = order.order.realPay;
          foot.count = order.order.quantity;
          // Lines beyond 15 are counted as folded: 18 lines give 3, and 10 lines give 0.
          foot.foldCount = goodsList.size() - 15 >= 0 ? goodsList.size() - 15 : 0;
          newData.add(foot);
        }

        // Old rows are replaced by the rows of every loaded page, then the whole list is redrawn.
        adapter6.clear();
        adapter6.addAll(newData);
        this.adapter.notifyDataSetChanged();
      } catch (Exception e) {
        Logger.e(e,"");
      }
    }

    /**
     * Registers one provider per row class, each given this fragment as its listener, and binds
     * adapter6 as the backing list.
     */
    @Override
    public final MultiTypeAdapter createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter6 = new Items();

        adapter.register(SellerOrderHeader.class, new SellerOrderHeaderItemProvider(this));
        adapter.register(SellerOrderItem.class, new SellerOrderFooterItemProvider(this));
        adapter.register(OrderLine.class, new SellerOrderGoodsItemProvider(this));

        adapter.setItems(adapter6);
        return adapter;
    }

    @Override
    public final void loadData() {
        // A refresh starts from an empty token; otherwise the token saved from the previous page
        // continues the listing.
        String lastId = refreshing ? "" : pageData.nextPageToken;

        // The service is created on first load. onOrderAction and onConfirm use it without a null
        // check, so they depend on a load having run first.
        if (orderService == null) {
            orderService = EthHttpClient.getAltInstance().retrofit.create(OrderService.class);
        }
        // Results go to the callback inherited from the base class.
        orderService.listByStatusAndUserType(lastId, requestStatus, RoleType.Seller.code)
            .enqueue(callback);
    }

    //设置订单index
    private static void setOrderIndex(List<OrderLine> items, int index) {
        for (OrderLine item : items) {
            item.index = index;
        }
    }

    /**
     * Returns true as soon as one line has a refund code other than 2, 5, 10 or 12. It returns
     * false when every line has one of those codes, or when there are no lines.
     */
    private static boolean isVirtualOrder(Order o) {
        boolean isRealOrder = false;
        for (OrderLine item : o.orderItems) {
            if (item.refund != 2 && item.refund != 10 && item.refund != 5 && item.refund != 12) {
                return true;
            }
            if (item.refund != 2 && item.refund != 5 && item.refund != 10 && item.refund != 12) {
                isRealOrder = true;
            }
        }

        return isRealOrder;
    }

    @Override
    public final void onOrderAction(int position, int actionType) {
        // position is the order index carried by the clicked row, so orders.get(position) finds
        // the order behind it.
        selectedPosition = position;

        switch (actionType) {
            // Action 1 does nothing.
            case 1:
                break;
            case 2:
                selectedOrder = orders.get(position);
                // The dialog reports the entered amount back through onConfirm, because this
                // fragment is its listener.
                EditPriceDialogFragment dialog =
                    EditPriceDialogFragment.newInstance(selectedOrder.order.id,
                        selectedOrder.order.price);
                dialog.listener = this;
                dialog.show(getActivity().getSupportFragmentManager(), "modifyPrice");
                break;
            case 3:
                selectedOrder = orders.get(position);
                // Fetches the shipping info, and ExpressTrackingCallback opens the tracking page
                // from it.
                orderService.orderShip(selectedOrder.order.id)
                    .enqueue(new ExpressTrackingCallback(this));
                break;
            case 4:
                Order order = orders.get(position);
                // The order travels inside the callback, so the ship action offered in the tips
                // dialog knows which order to ship.
                orderService.warehouseTips()
                        .enqueue(new WarehouseTipsCallback(this, order));
                break;
            case 8: //跳转到订单详情
                selectedOrder = orders.get(position);
                SellerOrderDetailActivity.start(getContext(), selectedOrder.order.id);

                break;
            case 5:
                selectedOrder = orders.get(position);
                // The id is copied into a final local so that the click listener can use it later.
                final String orderId = selectedOrder.order.id;
                // Deletes only after the seller confirms; a successful response reloads the list.
                DialogUtils2.createDialog(getContext(), R.string.dialog_delete_title, R.string.my_order_dg_delete_msg)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            orderService.delete(orderId).enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if (response.isSuccessful()) {
                                        refresh();
                                    } else {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            });
                        }
                    })
                    .show();
                break;
        }
    }

    /**
     * Sends the new price for the order. On success the list reloads before the success toast
     * appears; a failed response or a network error shows the generic failure toast.
     */
    @Override
    public final void onConfirm(String orderId, long realPay) {
        orderService.changeRealPay(orderId, realPay).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    refresh();
                    ToastUtils.showLong(R.string.toast_modify_price_success);
                } else {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }
}
