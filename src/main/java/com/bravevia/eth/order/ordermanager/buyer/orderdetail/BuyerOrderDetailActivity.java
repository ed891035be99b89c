/*
 * Shows the detail of one buyer order. The order id arrives as an intent extra, and the first
 * refresh, later refresh or load-more gestures, or a tap on the error layout all call
 * loadOrderDetail. That method turns the response into a header item, one row per order line and a
 * footer item for a MultiTypeAdapter. The same response picks which bottom buttons appear and what
 * they do, based on the order's status code and, for unpaid orders, its pay type. Button handlers
 * ask for confirmation in a dialog and call OrderService; on success they either reload the page
 * or finish the activity.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.order2.OrderWrapper;
import com.bravevia.eth.order2.TrackInfo;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.enums.StatusUtils;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.BuyerOrderDetailFooterProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.BuyerOrderDetailHeaderProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.BuyerOrderDetailItemProvider;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.model.OrderFooter;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.item.OrderHeaderItem;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.OrderActionListener;
import com.bravevia.eth.order.orderrating.OrderRatingEditActivity;
import com.bravevia.eth.order.orderrating.OrderRatingListActivity;
import com.bravevia.eth.pay.view.PayActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.viewholder.ButtonGroupHolder;
import com.bravevia.web.sdk.base.OrderService;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 买家订单详情页
 */
public class BuyerOrderDetailActivity extends BaseBackActivity implements
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OrderActionListener
{

    /**
     * Set to this activity in initViews; dialogs and activity starts in the click handlers use it.
     */
    Context context;
    /**
     * True while a refresh is in progress. onRefresh and onClick set it; stopLoading and
     * onLoadMore clear it.
     */
    protected boolean refreshing;
    /**
     * Becomes true once onRefresh or onClick has started a load; onLoadMore reloads the detail
     * only while this is true.
     */
    protected boolean loaded;
    ClassicLoadMoreFooterView loadMoreFooter;
    /**
     * Rows for the adapter, in the order header, order lines, footer. Each successful load builds
     * a new list.
     */
    Items items;
    MultiTypeAdapter adapter;
    /**
     * Read from the FIELD_ORDER_ID extra in initData; the detail request and the pay button both
     * use it.
     */
    String orderId = "";
    /**
     * Latest successful detail response. Each load replaces it, and handlers that read this field
     * see the value at the moment they are tapped.
     */
    OrderWrapper order;
    OrderService orderService;
    /**
     * Last action value passed to onAction.
     */
    private int mode;

    @BindView(R.id.layout_bottom_buttons)
    View layoutBottomButtons;
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    /**
     * Holds the first, second and third bottom buttons, which loadOrderDetail rebinds for each
     * order status.
     */
    ButtonGroupHolder bottomButtons;

    /**
     * Opens this screen for one order. The extra key FIELD_ORDER_ID must match the key initData
     * reads, or getStringExtra returns null and orderId becomes null.
     */
    public static void start(Context context, String orderId)
    {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BuyerOrderDetailActivity.class)
                .putExtra("FIELD_ORDER_ID", orderId).intent);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_buyer_order_detail;
    }

    /**
     * Connects refresh and load-more to this activity and makes the title bar's left view go back,
     * debounced so that a double tap acts once. It also sends error-layout taps to onClick and
     * creates the OrderService and the button holder that later loads rely on.
     */
    @Override
    public final void initViews()
    {
        super.initViews();
        context = this;
        // Both callbacks end in loadOrderDetail; see onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(getString(R.string.title_activity_craftsmen_order_detail));
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                onBackPressed();
            }
        });
        mErrorLayout.setOnLayoutClickListener(this);
        orderService = ServiceFactory.createOrderService();
        bottomButtons = new ButtonGroupHolder(layoutBottomButtons);
    }


    /**
     * Registers one view provider per row type, so every object placed in items must be an
     * OrderHeaderItem, an OrderLine or an OrderFooter. It then sets up the list and starts the
     * first load.
     */
    @Override
    public final void initData()
    {
        super.initData();
        orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
        // The adapter must exist before the first response arrives, because loadOrderDetail calls
        // setItems on it.
        adapter = new MultiTypeAdapter();
        items = new Items();
        adapter.register(OrderHeaderItem.class, new BuyerOrderDetailHeaderProvider(this));
        adapter.register(OrderLine.class, new BuyerOrderDetailItemProvider());
        adapter.register(OrderFooter.class, new BuyerOrderDetailFooterProvider(new BuyerOrderDetailFooterProvider.FooterItem()
        {
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Dragging the list hides the soft keyboard for the focused view; getCurrentFocus
                // can return null, hence the check.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
                {
                    if (getCurrentFocus() != null)
                    {
                        KeyboardUtil.hideKeyboard(getCurrentFocus());
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    // When scrolling stops and the list cannot scroll further down (direction 1
                    // means downward), the layout is put into load-more state, which reaches
                    // onLoadMore.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1))
                    {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // These four calls leave the error layout hidden and the list visible, so on first open
        // the refresh spinner is what shows loading.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        swipeToLoadLayout.setVisibility(View.GONE);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Posting delays setRefreshing until the layout is attached and laid out; the refresh it
        // starts reaches onRefresh, which sends the first request.
        swipeToLoadLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Sends the detail request asynchronously. Retrofit on Android delivers these callbacks on the
     * main thread, so views and the adapter are changed directly, and every path ends in
     * stopLoading.
     */
    private void loadOrderDetail()
    {
        orderService.orderDetail(orderId).enqueue(new Callback<ApiResponse<OrderWrapper>>()
        {
            @Override
            public void onResponse(Call<ApiResponse<OrderWrapper>> call,
                                   Response<ApiResponse<OrderWrapper>> response)
            {
                // A non-2xx reply keeps the previous rows and buttons and only stops the spinners
                // in the else branch.
                if (response.isSuccessful())
                {
                    // A new list is built instead of clearing the old one, so the adapter keeps
                    // showing the old rows until setItems swaps them.
                    items = new Items();
                    order = response.body().data;

                    // Header fields are copied from the order, seller and postal parts of the
                    // response as assigned below. The header's TrackInfo is built here and does
                    // not come from the response.
                    OrderHeaderItem item = new OrderHeaderItem();
                    item.count = order.order.status;
                    item.orderNo = order.seller.name;
                    item.payTime = order.order.payTime;
                    item.orderStatus = order.seller.avatar;
                    item.shop = order.postal;
                    item.createTime = order.order.remainTime;
                    TrackInfo trackInfo = new TrackInfo();
                    trackInfo.trackStatus = "";
                    trackInfo.trackDate = "";
                    trackInfo.count = 8;
                    item.seller = trackInfo;
                    items.add(item);
                    // Each OrderLine becomes its own row between header and footer, drawn by
                    // BuyerOrderDetailItemProvider.
                    items.addAll(order.orderItems);
                    // The footer carries the quantity, amounts and order id, plus each timestamp
                    // formatted by TimeUtils.formatDateTime.
                    OrderFooter footerItem = new OrderFooter();
                    footerItem.goods_count = order.order.quantity;
                    footerItem.order_amount = order.order.realPay;
                    footerItem.order_no = order.order.id;
                    footerItem.got_time = TimeUtils.formatDateTime(order.order.confirmTime);
                    footerItem.send_time = TimeUtils.formatDateTime(order.order.sendTime);
                    footerItem.created_ctm = TimeUtils.formatDateTime(order.order.createTime);
                    footerItem.comment = order.order.comment;
                    footerItem.left_step_order_price = order.order.paid;
                    footerItem.total_amount = order.order.price;
                    footerItem.pay_time = TimeUtils.formatDateTime(order.order.payTime);
                    footerItem.cancel_ctm = TimeUtils.formatDateTime(order.order.cancelTime);
                    footerItem.pay_type = order.order.payType;
                    items.add(footerItem);
                    // setItems only replaces the data; notifyDataSetChanged is the call that
                    // redraws the RecyclerView.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    {

                        // The bar is shown and reset before the branches below rebind only the
                        // buttons the current status needs. If the status matches none of the
                        // branches, the bar stays visible in its reset state.
                        layoutBottomButtons.setVisibility(View.VISIBLE);
                        bottomButtons.reset();
                        // For unpaid orders the third button depends on pay type. STEP shows
                        // continue-pay. BANK shows e-bank pay plus cancel. Any other type shows
                        // cancel plus a pay button that opens PayActivity.
                        if (order.order.status == OrderStatus.STATUS_WAIT_FOR_PAY.code)
                        {
                            // 待付款
                            if (order.order.payType == PayType.STEP.code)
                            {
                                bottomButtons.thirdAction.text = bottomButtons.thirdAction.view.getContext()
                                        .getString(R.string.text_continue_pay);
                                // Text is set first, then styleGreen returns the binding that gets
                                // the listener, and apply comes last. Every button setup in this
                                // class follows this order.
                                ButtonGroupHolder.ButtonBinding binding = bottomButtons.thirdAction.styleGreen();
                                binding.clickListener = new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // 暂无操作
                                    }
                                };
                                binding.apply();
                            } else if (order.order.payType == PayType.BANK.code)
                            {
                                bottomButtons.thirdAction.text = bottomButtons.thirdAction.view.getContext()
                                        .getString(R.string.text_ebank_pay);
                                ButtonGroupHolder.ButtonBinding binding = bottomButtons.thirdAction.styleGreen();
                                binding.clickListener = new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // 暂无操作
                                    }
                                };
                                binding.apply();
                                // Only the first line's saleType is checked, so this branch
                                // assumes the order has at least one line. Auction orders get no
                                // cancel button.
                                if (order.orderItems.get(0).saleType != GoodsType.AUCTION.code)
                                {
                                    bindCancelButton(bottomButtons.secondAction, order);
                                }
                            } else
                            {
                                // Same rule as the BANK branch: the first line decides, and
                                // auction orders cannot be cancelled here.
                                if (order.orderItems.get(0).saleType != GoodsType.AUCTION.code)
                                {
                                    bindCancelButton(bottomButtons.secondAction, order);
                                }
                                bottomButtons.thirdAction.text = bottomButtons.thirdAction.view.getContext()
                                        .getString(R.string.text_pay);
                                ButtonGroupHolder.ButtonBinding binding = bottomButtons.thirdAction.styleGreen();
                                binding.clickListener = new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Payment uses the orderId field taken from the intent,
                                        // not order.order.id.
                                        PayActivity.start(BuyerOrderDetailActivity.this, orderId);
                                    }
                                };
                                binding.apply();
                            }
                        } else if (order.order.status == OrderStatus.STATUS_PAYED.code)
                        {
                            // If any line has a refund status that StatusUtils accepts as valid,
                            // the third button is hidden and the loop stops at that line;
                            // otherwise the third button becomes a shipping reminder. Example: for
                            // refund statuses [invalid, valid], the second line hides the button.
                            boolean shouldShowRemind = true;
                            for (OrderLine line : order.orderItems)
                            {
                                if (StatusUtils.isValidStatus(line.refund))
                                {
                                    bottomButtons.thirdAction.view.setVisibility(View.GONE);
                                    shouldShowRemind = false;
                                    break;
                                }
                            }
                            if (shouldShowRemind)
                            {
                                // 已支付（待发货）
                                bindRemindButton(bottomButtons.thirdAction, order);
                            }
                        } else if (order.order.status == OrderStatus.STATUS_CLOSE.code)
                        {
                            // 订单关闭
                            bindDeleteButton(bottomButtons.thirdAction, order);
                        } else if (order.order.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code)
                        {
                            // Same refund check as the paid branch, applied to orders waiting for
                            // delivery.
                            boolean shouldShowRemind = true;
                            for (OrderLine line : order.orderItems)
                            {
                                if (StatusUtils.isValidStatus(line.refund))
                                {
                                    bottomButtons.thirdAction.view.setVisibility(View.GONE);
                                    shouldShowRemind = false;
                                    break;
                                }
                            }
                            if (shouldShowRemind)
                            {
                                // 待发货
                                bindRemindButton(bottomButtons.thirdAction, order);
                            }
                        } else if (order.order.status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code)
                        {
                            // 待确认
                            bindShipButton(bottomButtons.secondAction, order);
                            // Confirm-receipt flow: a confirmation dialog, then
                            // OrderService.confirm. On success, onRefresh reloads the page so the
                            // new status gets its own buttons. A network failure shows a toast,
                            // and a non-2xx reply changes nothing.
                            bottomButtons.thirdAction.text = bottomButtons.thirdAction.view.getContext()
                                    .getString(R.string.text_confirm_receive_good);
                            ButtonGroupHolder.ButtonBinding binding = bottomButtons.thirdAction.styleGreen();
                            binding.clickListener = new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    DialogUtils2.createDialog(context, R.string.dialog_title, R.string.my_order_dg_confirm_msg)
                                            .setNegativeButton(R.string.dialog_cancel, null)
                                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // order here is the activity field, so the id sent
                                                    // is the one from the latest load at the time of the
                                                    // tap.
                                                    orderService.confirm(order.order.id).enqueue(new Callback<Void>()
                                                    {
                                                        @Override
                                                        public void onResponse(Call<Void> call, Response<Void> response)
                                                        {
                                                            if (response.isSuccessful())
                                                            {
                                                                onRefresh();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<Void> call, Throwable t)
                                                        {
                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                        }
                                                    });
                                                }
                                            })
                                            .show();
                                }
                            };
                            binding.apply();
                        } else if (order.order.status == OrderStatus.STATUS_WAIT_FOR_RATING.code)
                        {
                            // While a rating is due, the second button shows delivery tracking and
                            // the third opens the rating editor with all order lines and the order
                            // id.
                            bindShipButton(bottomButtons.secondAction, order);
                            bottomButtons.thirdAction.text = bottomButtons.thirdAction.view.getContext()
                                    .getString(R.string.text_rating);
                            ButtonGroupHolder.ButtonBinding binding = bottomButtons.thirdAction.styleGreen();
                            binding.clickListener = new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    OrderRatingEditActivity.start(context, order.orderItems, order.order.id);
                                }
                            };
                            binding.apply();
                        } else if (order.order.status == OrderStatus.STATUS_RATED.code)
                        {
                            // 已评价
                            bottomButtons.firstAction.text = bottomButtons.firstAction.view.getContext()
                                    .getString(R.string.text_rated);
                            // Rated orders use all three buttons: the first opens the rating list,
                            // the second deletes the order, the third shows delivery tracking.
                            ButtonGroupHolder.ButtonBinding binding = bottomButtons.firstAction.styleGreen();
                            binding.clickListener = new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    OrderRatingListActivity.start(context, order.order.id);

                                }
                            };
                            binding.apply();
                            bindDeleteButton(bottomButtons.secondAction, order);
                            bindShipButton(bottomButtons.thirdAction, order);
                        } else if (order.order.status == OrderStatus.STATUS_IN_BOARDING.code)
                        {
                            // Orders in this status get only the delete button.
                            bindDeleteButton(bottomButtons.thirdAction, order);
                        } else if (order.order.status == OrderStatus.STATUS_REFUNDING.code)
                        {
                            // 退款中不显示按钮
                        }
                    }
                    // Spinners stop only after the rows and buttons are in place. The error layout
                    // is hidden in case an earlier failure showed it.
                    stopLoading();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                } else
                {
                    stopLoading();
                }

            }

            // A network-level failure hides the list and shows the network error layout; tapping
            // it calls onClick, which retries.
            @Override
            public void onFailure(Call<ApiResponse<OrderWrapper>> call, Throwable t)
            {
                stopLoading();
                swipeToLoadLayout.setVisibility(View.GONE);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Clears the refreshing flag and both spinners. Every callback path of loadOrderDetail calls
     * it, so neither spinner stays on.
     */
    protected final void stopLoading()
    {
        refreshing = false;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Action callback from OrderActionListener. The action is stored in mode, and only a data
     * value of 13 does any work: it fetches shipping info for the current order and opens the
     * tracking page, as bindShipButton does. It reads the order field, so a load must have
     * completed first.
     */
    @Override
    public final void onAction(int action, int data)
    {
        mode = action;
        if (data == 13)
        {
            orderService.orderShip(order.order.id).enqueue(new Callback<ShippingInfo>()
            {
                @Override
                public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response)
                {
                    if (response.isSuccessful())
                    {
                        ShippingInfo shippingInfo = response.body();
                        // The tracking URL is the server_base_url string resource followed by a
                        // fixed path. String.format fills type with shipCode and postid with
                        // packId, in that order.
                        String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s",
                                shippingInfo.shipCode,
                                shippingInfo.packId);
                        WebActivity.start(context, url, getString(R.string.postal_detail_title));
                    }
                }

                @Override
                public void onFailure(Call<ShippingInfo> call, Throwable t)
                {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        }
    }

    /**
     * Sets loaded so later load-more gestures may reload, then requests the detail again.
     */
    @Override
    public final void onRefresh()
    {
        refreshing = true;
        loaded = true;
        loadOrderDetail();
    }

    /**
     * There is no paging. Once loaded is true, reaching the bottom reloads the whole detail;
     * before any load, the footer shows no-more and the load-more state ends.
     */
    @Override
    public final void onLoadMore()
    {
        if (loaded)
        {
            refreshing = false;
            loadOrderDetail();
        } else
        {
            loadMoreFooter.showNoMore();
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Registered only on the error layout in initViews. It shows the layout's loading state and
     * retries with the same flags as onRefresh.
     */
    @Override
    public void onClick(View v)
    {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        loaded = true;
        loadOrderDetail();
    }


    /**
     * Makes the given button a delivery-tracking button. The order is captured when the button is
     * bound, so a tap uses the id from the load that bound it. A successful reply opens the
     * tracking page in WebActivity; a non-2xx reply does nothing, and a network failure shows a
     * toast.
     */
    private void bindShipButton(ButtonGroupHolder.ButtonBinding binding, final OrderWrapper order)
    {
        binding.text = binding.view.getContext().getString(R.string.om_btn_show_delivery);
        ButtonGroupHolder.ButtonBinding styled = binding.styleGreen();
        styled.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                orderService.orderShip(order.order.id).enqueue(new Callback<ShippingInfo>()
                {
                    @Override
                    public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response)
                    {
                        if (response.isSuccessful())
                        {
                            ShippingInfo shippingInfo = response.body();
                            String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s",
                                    shippingInfo.shipCode,
                                    shippingInfo.packId);
                            WebActivity.start(context, url, getString(R.string.postal_detail_title));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShippingInfo> call, Throwable t)
                    {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
        };
        styled.apply();
    }

    /**
     * Delete flow: a confirmation dialog, then OrderService.delete. Success finishes this
     * activity; a network failure shows a toast; a non-2xx reply does nothing.
     */
    private void bindDeleteButton(ButtonGroupHolder.ButtonBinding binding, final OrderWrapper order)
    {
        binding.text = binding.view.getContext().getString(R.string.text_delete_order);
        ButtonGroupHolder.ButtonBinding styled = binding.styleGreen();
        styled.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogUtils2.createDialog(context, R.string.dialog_title, R.string.my_order_dg_delete_msg)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                orderService.delete(order.order.id).enqueue(new Callback<Void>()
                                {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response)
                                    {
                                        if (response.isSuccessful())
                                        {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t)
                                    {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });
                            }
                        })
                        .show();
            }
        };
        styled.apply();
    }

    /**
     * Reminder flow: the dialog message reuses the button text. After a successful remindSend, the
     * activity finishes, a success toast appears and a Wrappers.FirstBox event is posted on the
     * default EventBus.
     */
    private void bindRemindButton(ButtonGroupHolder.ButtonBinding binding, final OrderWrapper order)
    {
        binding.text = binding.view.getContext().getString(R.string.text_remain_shipping);
        ButtonGroupHolder.ButtonBinding styled = binding.styleGreen();
        styled.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogUtils2.createDialog(context, R.string.dialog_title, R.string.text_remain_shipping)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                orderService.remindSend(order.order.id).enqueue(new Callback<Void>()
                                {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response)
                                    {
                                        if (response.isSuccessful())
                                        {
                                            finish();
                                            ToastUtils.showLong(R.string.my_order_remind_shipping_success);
                                            EventBus.getDefault().post(new Wrappers.FirstBox(41, null));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t)
                                    {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });
                            }
                        })
                        .show();
            }
        };
        styled.apply();
    }

    /**
     * Cancel flow: after a successful cancel, the activity finishes, a toast appears, and both a
     * Wrappers.FirstBox and a Wrappers.SecondBox event are posted on the default EventBus.
     */
    private void bindCancelButton(ButtonGroupHolder.ButtonBinding binding, final OrderWrapper order)
    {
        binding.text = binding.view.getContext().getString(R.string.text_cancel_order);
        ButtonGroupHolder.ButtonBinding styled = binding.styleGreen();
        styled.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogUtils2.createDialog(context, R.string.dialog_title, R.string.my_order_dg_cancel_msg)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only the network-failure callback reports an error; a non-2xx
                                // reply leaves the screen open and shows nothing.
                                orderService.cancel(order.order.id).enqueue(new Callback<Void>()
                                {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response)
                                    {
                                        if (response.isSuccessful())
                                        {
                                            finish();
                                            ToastUtils.showLong(R.string.toast_cancle_success);
                                            EventBus.getDefault().post(new Wrappers.FirstBox(41, null));
                                            EventBus.getDefault().post(new Wrappers.SecondBox(40));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t)
                                    {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });

                            }
                        })
                        .show();
            }
        };
        styled.apply();
    }
}
