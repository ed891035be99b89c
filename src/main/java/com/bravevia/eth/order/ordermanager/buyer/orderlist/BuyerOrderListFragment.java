/*
 * Loads one status's buyer orders page by page and flattens them into header, line and footer rows
 * for a MultiTypeAdapter, then turns row actions into requests or screens. createAdapter registers
 * one provider per row type over the shared adapter3 list. loadData sends listByStatusAndUserType
 * with the inherited callback, and onDataLoaded appends the returned page to orders and to
 * adapter3. The rows carry the order's index in orders, which onAction expects as its position
 * argument. onAction either opens a pay, detail or rating screen, or confirms by dialog and calls
 * orderService, refreshing on success.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.RoleType;
import com.bravevia.eth.order2.Order;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.BuyerOrderDetailActivity;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.BuyerOrderFooterItemProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.BuyerOrderGoodsItemProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.BuyerOrderHeaderItemProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.item.OrderHeaderItem;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.model.OrderItem;
import com.bravevia.eth.order.orderrating.OrderRatingEditActivity;
import com.bravevia.eth.order.orderrating.OrderRatingListActivity;
import com.bravevia.eth.pay.view.PayActivity;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.user.activities.UserMessageActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.OrderService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link BuyerOrderHeaderItemProvider}表示订单Item
 * <p>
 * {@link BuyerOrderGoodsItemProvider}表示订单中的商品Item
 */
public final class BuyerOrderListFragment extends BaseRecyclerFragment<Order>
        implements OrderActionListener {
    /**
     * Created lazily by loadData; the delete, remind, shipping and confirm actions use it, so a
     * load must have run before them.
     */
    OrderService orderService;

    private static final String BUNDLE_KEY_REQUEST_STATUS = "BUNDLE_KEY_REQUEST_STATUS";
    private static final String BUNDLE_KEY_REQUEST_IS_FIRST = "BUNDLE_KEY_REQUEST_IS_FIRST";
    /**
     * At most this many lines of one order are listed; the footer counts the rest in hiddenCount.
     */
    private static final int DEFAULT_SHOW_COUNT = 15;

    private int requestStatus;
    private BuyerOrderListActivity activity;
    /**
     * Every order loaded since the last refresh, in page order; a row's carried index points into
     * this list.
     */
    private List<Order> orders;
    private int clickedPosition;

    private String orderId;
    private Order selectedOrder;
    private Boolean isFirstRequest;
    /**
     * The Items list installed into the adapter by createAdapter, so onDataLoaded depends on
     * createAdapter having run.
     */
    private Items adapter3;

    public BuyerOrderListFragment() {
    }

    public static Fragment newInstance(int requestStatus) {
        Fragment fragment = new BuyerOrderListFragment();
        fragment.setArguments(new BundleBuilder()
                .put(BUNDLE_KEY_REQUEST_STATUS, requestStatus)
                .bundle);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores true under BUNDLE_KEY_REQUEST_IS_FIRST.
     */
    public static Fragment newFirstInstance(int requestStatus) {
        Fragment fragment = new BuyerOrderListFragment();
        fragment.setArguments(new BundleBuilder()
                .put(BUNDLE_KEY_REQUEST_STATUS, requestStatus)
                .put(BUNDLE_KEY_REQUEST_IS_FIRST, true)
                .bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof UserMessageActivity) {
            this.activity = ((BuyerOrderListActivity) context);
        }

        // requestStatus comes from the arguments and is sent with every loadData request.
        if (getArguments() != null) {
            requestStatus = getArguments().getInt(BUNDLE_KEY_REQUEST_STATUS);
            isFirstRequest = getArguments().getBoolean(
                    BUNDLE_KEY_REQUEST_IS_FIRST, true);
        }
    }

    @Override
    public final void onRequestFinished(int fetchCount) {
        super.onRequestFinished(fetchCount);
    }

    @Override
    public final void onDataLoaded(final List<Order> data) {
        // Each order is flattened into a header, up to DEFAULT_SHOW_COUNT OrderLine rows and a
        // footer. The footer's orderId and OrderLine.index both hold the order's index in orders,
        // which onAction uses with orders.get.
        try {

            Collection<Object> collection = new ArrayList<>();

            // A refresh starts the orders over and a further page is appended, so the indexes
            // the rows carry stay valid for orders.get.
            if (refreshing || orders == null) orders = new ArrayList<>();
            // Only the orders just added are turned into rows: with 20 orders held and a page of
            // 10, size is 30 and i runs from 20 to 29.
            orders.addAll(data);

            for (int i = orders.size() - data.size(); i < orders.size(); i++) {
                Order order = orders.get(i);

                List<OrderLine> orderLines = order.orderItems;
                // An order whose board status equals AuctionStatus.FAILURE's code has its status
                // set to STATUS_CLOSE in the Order itself, so the header, the footer and later
                // onAction calls all see the closed status.
                if (order.board != null && order.board.status == AuctionStatus.FAILURE.code) {
                    order.order.status = OrderStatus.STATUS_CLOSE.code;
                }

                // The header reuses OrderHeaderItem fields: seller name into orderNo, seller
                // avatar into orderStatus, the order index into goodsCount and the status into
                // count.
                OrderHeaderItem headerItem = new OrderHeaderItem();
                headerItem.orderNo = order.seller.name;
                headerItem.orderStatus = order.seller.avatar;
                headerItem.goodsCount = i;
                headerItem.count = order.order.status;
                collection.add(headerItem);

                // Every line gets the index, including lines beyond the display limit.
                setItemPosition(orderLines, i);

                // For example, 20 lines show 15 rows with hiddenCount 5, and 3 lines show 3 rows
                // with hiddenCount 0.
                int end = orderLines.size() < DEFAULT_SHOW_COUNT ? orderLines.size() : DEFAULT_SHOW_COUNT;
                collection.addAll(orderLines.subList(0, end));

                OrderItem footerItem = new OrderItem();
                footerItem.orderId = i;
                // Takes only the first line's refund value; with no lines, refundStatus keeps its
                // default.
                for (OrderLine item : order.orderItems) {
                    footerItem.refundStatus = item.refund;
                    break;
                }
                footerItem.totalPrice = order.order.price;
                footerItem.status = order.order.status;
                // The goods type is the first line's saleType, or NORMAL's code when the order has
                // no lines.
                footerItem.goodsType = order.orderItems == null || order.orderItems.isEmpty()
                        ? GoodsType.NORMAL.code : order.orderItems.get(0).saleType;
                footerItem.allFinished = allItemsFinished(order);

                // True exactly when the order has at least one line.
                footerItem.hasItems = false;
                for (OrderLine item : order.orderItems) {
                    footerItem.hasItems = true;
                    break;
                }
                footerItem.realPay = order.order.realPay;
                footerItem.remainTime = order.order.remainTime;
                footerItem.payType = order.order.payType;
                footerItem.quantity = order.order.quantity;
                footerItem.stepPaidAmount = order.order.paid;
                footerItem.hiddenCount = orderLines.size() - DEFAULT_SHOW_COUNT >= 0 ? orderLines.size() - DEFAULT_SHOW_COUNT : 0;
                collection.add(footerItem);
            }

            // All rows of the page are appended in one step and the whole adapter is then
            // notified.
            adapter3.addAll(collection);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Registers one provider per row class: OrderHeaderItem headers, OrderLine goods rows and
     * OrderItem footers; the adapter picks a provider by each item's class.
     */
    @Override
    public final MultiTypeAdapter createAdapter() {
        final MultiTypeAdapter a = new MultiTypeAdapter();
        adapter3 = new Items();
        a.register(OrderHeaderItem.class, new BuyerOrderHeaderItemProvider(this));
        a.register(OrderItem.class, new BuyerOrderFooterItemProvider(this));
        a.register(OrderLine.class, new BuyerOrderGoodsItemProvider(this));
        a.setItems(adapter3);
        return a;
    }

    @Override
    public final void loadData() {
        // A refresh drops the stored page token; a further page passes pageData.nextPageToken, and
        // requestStatus with the buyer role filters the list.
        String before = refreshing ? "" : pageData.nextPageToken;
        if (orderService == null) {
            orderService = EthHttpClient.getAltInstance().retrofit.create(OrderService.class);
        }
        orderService.listByStatusAndUserType(before, requestStatus, RoleType.Buyer.code).enqueue(callback);
    }

    /**
     * Lets each goods row report which order in orders it belongs to.
     */
    private static void setItemPosition(List<OrderLine> pos, int i) {
        for (final OrderLine od : pos) {
            od.index = i;
        }
    }

    // 检测订单所有项目是否完成(买家查看)
    private static boolean allItemsFinished(Order orderEntity) {
        // Starts true, so an order with no lines counts as finished; the first line whose refund
        // is not 2, 10, 5 or 12 makes it false, e.g. refunds {2, 5, 3} stop with false at the
        // third line.
        boolean result = true;
        for (OrderLine item : orderEntity.orderItems) {
            int refund = item.refund;
            if (refund != 2 && refund != 10
                    && refund != 5 && refund != 12) {
                // 有一个不是已完成，其他状态的订单算未完成
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public final void onAction(int position, int action) {
        // position is an index into orders, not an adapter position.
        clickedPosition = position;
        // Actions 1 to 3 open payment, 4 deletes, 5 reminds, 8 shows shipping, 9 confirms receipt,
        // 10 and 11 open ratings, and 12 and 16 open the detail screen.
        switch (action) {
            case 2:
                // fall through
            case 1: // 付款
                // fall through
            case 3: {
                // The chosen order and its id are kept in fields; reading the first line's
                // saleType throws for an order with no lines.
                selectedOrder = orders.get(position);
                orderId = selectedOrder.order.id;
                int saleType = selectedOrder.orderItems.get(0).saleType;
                if (saleType == GoodsType.AUCTION.code) {
                }
                PayActivity.start(getActivity(), orderId);
                break;
            }
            // After confirmation, calls delete; a successful response reloads the list, a failed
            // call shows a toast, and an unsuccessful response does nothing.
            case 4: { // 取消订单
                final Order order = orders.get(position);
                DialogUtils2.createDialog(getContext(), R.string.dialog_delete_title, R.string.my_order_dg_delete_msg)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderService.delete(order.order.id).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            BuyerOrderListFragment.this.onRefresh();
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
            // Same dialog-then-request pattern as case 4, calling remindSend.
            case 5:  // 催卖家发货
                final Order order = orders.get(position);
                com.bravevia.eth.util.DialogUtils2.createDialog(getContext(), R.string.dialog_im_title_notice, R.string.text_remain_shipping)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderService.remindSend(order.order.id).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            BuyerOrderListFragment.this.onRefresh();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });
                            }
                        }).show();
                break;
            // Action 6 does nothing.
            case 6: {
                break;
            }
            // Java matches case labels regardless of their order, so the cases after default still
            // run; any unlisted action does nothing.
            default:
                break;
            // Fetches shipping info, then opens a web page; isAdded guards the getString calls
            // after the fragment may have been detached.
            case 8:  // 查看物流
                orderService.orderShip(orders.get(position).order.id)
                        .enqueue(new Callback<ShippingInfo>() {
                            @Override
                            public void onResponse(Call<ShippingInfo> call,
                                                   Response<ShippingInfo> response) {
                                if (response.isSuccessful() && isAdded()) {
                                    ShippingInfo shippingInfo = response.body();
                                    // shipCode and packId fill the two %s slots, e.g. shipCode A
                                    // and packId B give "...?type=A&postid=B".
                                    final String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s",
                                            shippingInfo.shipCode, shippingInfo.packId);
                                    WebActivity.start(BuyerOrderListFragment.this.getContext(),
                                            url, getString(R.string.postal_detail_title));
                                }
                            }

                            @Override
                            public void onFailure(Call<ShippingInfo> call,
                                                  Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                break;
            // Same dialog-then-request pattern as case 4, calling confirm.
            case 9: { // 确定收货
                final Order orderEntity = orders.get(position);
                com.bravevia.eth.util.DialogUtils2.createDialog(getContext(), R.string.dialog_title, R.string.my_order_dg_confirm_msg)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderService.confirm(orderEntity.order.id).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            BuyerOrderListFragment.this.onRefresh();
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
            // Passes all of the order's lines, not only the shown ones, with its id to the rating
            // editor.
            case 10: { // 评价
                Order orderEntity = orders.get(position);
                OrderRatingEditActivity.start(getContext(),
                        orderEntity.orderItems,
                        orderEntity.order.id);
                break;
            }
            case 11: // 查评论
                Order orderEntity = orders.get(position);
                OrderRatingListActivity.start(getContext(), orderEntity.order.id);
                break;
            // Action 12 has no statements and falls into 16, so both open the order detail.
            case 12: {
                // fall through
            }
            case 16: {
                openOrderDetail(orders.get(position));
                break;
            }
        }
    }

    private void openOrderDetail(Order order) {
        BuyerOrderDetailActivity.start(getContext(), order.order.id);
    }

    /**
     * Only RESULT_OK reloads the list and reaches the base handler; any other result returns
     * before either.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        onRefresh();

        super.onActivityResult(requestCode, resultCode, data);
    }
}
