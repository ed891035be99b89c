/*
 * Shows one order from the seller's side. The order id from the launching intent is fetched over
 * the network, turned into a list of a header, each order line and a footer, and shown in a
 * RecyclerView, and the bottom button bar is rebuilt to fit the order's status. Pull-to-refresh,
 * load-more, onClick() and successful price or receipt changes all go through requestData(), whose
 * callback replaces the whole list. orderDetail holds the last loaded order and is read by the
 * action handlers and button listeners. Notes typed in the footer are kept in remark and compared
 * with the stored notes when the activity closes, and the user is offered the chance to save them
 * first.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.common.date.DurationUtils;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.order2.OrderWrapper;
import com.bravevia.eth.order2.TrackInfo;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.SellerOrderDetailFooterProvider;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.SellerOrderDetailHeaderProvider;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.SellerOrderDetailItemProvider;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.data.SellerOrderHeaderData;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.model.SellerOrderFooterData;
import com.bravevia.eth.shop.ShippingActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.EditPriceDialogFragment;
import com.bravevia.eth.widget.viewholder.ButtonGroupHolder;
import com.bravevia.web.sdk.base.OrderService;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for the swipe layout (refresh and load-more), the footer's comment edits,
 * the order action callback and the price dialog, so all of those flows end up in methods of this
 * one activity.
 */
public class SellerOrderDetailActivity extends BaseBackActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener,
        SellerOrderListener, SellerOrderDetailFooterProvider.CommentListener, EditPriceDialogFragment.OnPriceConfirmListener {
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    protected boolean refreshing;
    ClassicLoadMoreFooterView loadMoreFooter;
    /**
     * Gates onLoadMore(). Only onRefresh() and onClick() assign it, and both set it to true, so
     * after any refresh a load-more request fetches the whole order again.
     */
    protected boolean loadingMore;
    @BindView(R.id.layout_bottom_buttons) View layoutBottomButtons;

    /**
     * Wraps layout_bottom_buttons. It is created in initWidget() and reset at the start of every
     * bindBottomButtons() call.
     */
    ButtonGroupHolder bottomButtons;
    MultiTypeAdapter adapter;
    /**
     * Replaced by a new list on every successful response, so each load rebuilds the screen
     * instead of appending to it.
     */
    Items items ;
    /**
     * Last order returned by the server. It stays null until the first successful load, and a
     * failed or empty reload keeps the previous value.
     */
    OrderWrapper orderDetail;
    /**
     * Replaced in initData() by the intent extra, which is null if the extra was not supplied.
     */
    String orderId = "";
    Context context;
    OrderService orderService;
    private int position ;
    /**
     * Stays null until the footer reports an edit. Any non-null value makes finish() compare it
     * with the stored notes.
     */
    private String remark = null;

    /**
     * Puts the id under "FIELD_ORDER_ID", the same key initData() reads back, so the two strings
     * must stay identical.
     */
    public static void start(Context context, String orderId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.context = context;
        context.startActivity(intentBuilder
                .setClass(SellerOrderDetailActivity.class)
                .putExtra("FIELD_ORDER_ID", orderId)
                .intent);
    }

    @Override
    public int getContentView() {
        // The layout must contain every id bound by @BindView above, or those fields cannot be
        // bound.
        return R.layout.activity_buyer_order_detail;
    }

    /**
     * Wires the swipe layout to this activity's onRefresh() and onLoadMore(). requestData() uses
     * orderService, so it has to exist before the first refresh that initData() posts.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        context = this;
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_activity_craftsmen_order_detail);
        // The left title view goes through onBackPressed() and so through finish(), which means
        // the unsaved-notes check also runs for the title bar's back control.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        orderService = ServiceFactory.createOrderService();
        bottomButtons = new ButtonGroupHolder(layoutBottomButtons);
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
        adapter = new MultiTypeAdapter();
        items = new Items();
        // The adapter picks a provider by each item's runtime class, so only these three types
        // should be put into items.
        adapter.register(SellerOrderHeaderData.class, new SellerOrderDetailHeaderProvider(this));
        adapter.register(OrderLine.class, new SellerOrderDetailItemProvider());
        adapter.register(SellerOrderFooterData.class, new SellerOrderDetailFooterProvider(this,this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // scrolling到了最底部,自动加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getCurrentFocus() != null) {
                    KeyboardUtil.hideKeyboard(getCurrentFocus());
                }
                // canScrollVertically(recyclerView, 1) is false when the list cannot move further
                // down. That holds at the bottom and also when the content is shorter than the
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (!ViewCompat.canScrollVertically(recyclerView, 1))) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        swipeToLoadLayout.setVisibility(View.GONE);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Posted so the spinner starts after the view is laid out. Setting refreshing to true
        // makes the layout call onRefresh(), which performs the first load.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Asynchronous; the results arrive in the callbacks below. For an order with two lines the
     * list becomes four items: header, line, line, footer. The screen is only rebuilt when the
     * response is 2xx and carries data.
     */
    private void requestData() {
        Call<ApiResponse<OrderWrapper>> call = orderService.orderDetail(orderId);
        call.enqueue(new Callback<ApiResponse<OrderWrapper>>() {
            @Override
            public void onResponse(Call<ApiResponse<OrderWrapper>> call, Response<ApiResponse<OrderWrapper>> response) {
                if (response.isSuccessful()) {
                    items = new Items();
                    orderDetail = response.body().data;
                    // A 2xx reply without data stops the spinners and shows a toast, while the
                    // list from the previous load stays on screen.
                    if (orderDetail == null){
                        onRequestFinish();
                        ToastUtils.showLong(R.string.req_msg_failed);
                        return;
                    }
                    SellerOrderHeaderData headerData = new SellerOrderHeaderData();
                    headerData.status = getOrderStatusText(orderDetail);
                    headerData.specialType = isStatusOneOrSix(orderDetail);
                    // orderId and orderNo are both filled from order.id.
                    headerData.orderId =orderDetail.order.id;
                    headerData.buyerName = orderDetail.buyer.name;
                    headerData.createTime = TimeUtils.formatDateTime(orderDetail.order.createTime);
                    headerData.payTime = TimeUtils.formatDateTime(orderDetail.order.payTime);
                    headerData.sendTime = TimeUtils.formatDateTime(orderDetail.order.sendTime);
                    headerData.userComment = orderDetail.order.comment;
                    headerData.orderNo = orderDetail.order.id;
                    headerData.remainingTime =orderDetail.order.remainTime;
                    // The hint is set only while the order waits for delivery, using remainTime
                    // formatted by DurationUtils. In every other status it stays unset.
                    if (orderDetail.order.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code){
                        headerData.hint =context.getString(R.string.text_hint_craftsmen_status_payd, DurationUtils.formatMillisDuration(orderDetail.order.remainTime));
                    }
                    TrackInfo trackInfo = new TrackInfo();
                    trackInfo.trackStatus = "";
                    trackInfo.trackDate = "";
                    trackInfo.count = 8;
                    items.add(headerData);
                    // Every OrderLine goes in between header and footer in server order, each
                    // drawn by the item provider.
                    items.addAll(orderDetail.orderItems);
                    SellerOrderFooterData footerData = new SellerOrderFooterData();
                    // realPay is shown as the total and price as the original. getNotes() below is
                    // the same value finish() compares remark against.
                    footerData.totalPrice = orderDetail.order.realPay;
                    footerData.originalPrice = orderDetail.order.price;
                    footerData.quantity = orderDetail.order.quantity;
                    footerData.comment = orderDetail.order.getNotes();
                    items.add(footerData);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    // Run after the list is set, because the buttons depend on the same freshly
                    // loaded orderDetail.
                    bindBottomButtons(orderDetail);
                    onRequestFinish();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                } else {
                    onRequestFinish();
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<OrderWrapper>> call, Throwable t) {
                onRequestFinish();
                swipeToLoadLayout.setVisibility(View.GONE);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Called on every outcome of requestData() so neither the refresh nor the load-more indicator
     * is left spinning.
     */
    protected void onRequestFinish() {
        refreshing = false;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Stores position, then opens tracking for orderDetail whatever the position. Status codes 1
     * to 5, 7 and 8 all take this path, and any other code, such as 6, does nothing.
     */
    @Override
    public void onOrderAction(int position, int status) {
        this.position = position;
        switch (status) {
            case 1:
                trackLogistics(orderDetail);
                break;
            case 2:
                trackLogistics(orderDetail);
                break;
            case 3:
                trackLogistics(orderDetail);
                break;
            case 4:
                trackLogistics(orderDetail);
                break;
            case 5:
                trackLogistics(orderDetail);
                break;
            case 7:
                trackLogistics(orderDetail);
                break;
            case 8:
                trackLogistics(orderDetail);
                break;
        }
    }

    /**
     * Looks up shipping info and opens a tracking page in WebActivity. shipCode fills the type
     * parameter and packId fills postid; for example, packId 123 gives "postid=123". A non-2xx
     * reply does nothing, and a failure shows a toast.
     */
    private void trackLogistics(OrderWrapper orderWrapper) {
        orderService.orderShip(orderWrapper.order.id).enqueue(new Callback<ShippingInfo>() {
            @Override
            public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
                if (response.isSuccessful()) {
                    ShippingInfo shippingInfo = response.body();
                    String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s",shippingInfo.shipCode,shippingInfo.packId);
                    WebActivity.start(context, url,getString(R.string.postal_detail_title));
                }
            }

            @Override
            public void onFailure(Call<ShippingInfo> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    /**
     * Called by the swipe layout, by the first posted refresh, and after a successful price change
     * or receipt confirmation. Setting loadingMore lets later load-more requests reload too.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        loadingMore = true;
        requestData();
    }

    /**
     * The order is not paged, so loading more simply fetches the same order again with refreshing
     * off.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) {
            refreshing = false;
            requestData();
        } else {
            loadMoreFooter.showNoMore();
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Goes to finish() rather than the default handling, so the system back key also runs the
     * unsaved-notes check.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Same flags and request as onRefresh(), but it shows the error layout's loading state instead
     * of the swipe spinner.
     */
    @Override
    public void onClick(View view) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        loadingMore = true;
        requestData();
    }

    /**
     * Closes directly when remark is null or equals the stored notes. For example, with stored
     * notes "a", typing "b" opens the save dialog, while typing "a" again closes at once. Cancel
     * leaves the activity open; OK saves the notes and closes only after the save succeeds.
     */
    @Override
    public void finish() {
        if (remark!=null &&!(remark.equals(orderDetail.order.getNotes()))) {
            DialogUtils2.createDialog(context, R.string.dialog_save_notes_title,R.string.dialog_save_notes_content)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Saves against orderDetail's id rather than the orderId field.
                            orderService.notes(orderDetail.order.id, remark).enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if (response.isSuccessful()) {
                                        // The saved text is stored on the order before finish() is
                                        // called again. That second call repeats the comparison
                                        // and reaches super.finish() only when remark matches
                                        // getNotes(). On a failed save the activity stays open
                                        // with the edit kept.
                                        orderDetail.order.notes = remark;
                                        finish();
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
                    }).show();
        } else {
            super.finish();
        }
    }

    /**
     * Shows a gray tracking button on the given slot. Its click does the same shipping lookup and
     * WebActivity launch as trackLogistics(), but for the order passed in.
     */
    private void bindShipButton(ButtonGroupHolder.ButtonBinding shipBtn, final OrderWrapper order) {
        shipBtn.text = shipBtn.view.getContext().getString(R.string.om_btn_show_delivery);
        // Only the styled binding returned by styleGray() receives the listener and is shown.
        ButtonGroupHolder.ButtonBinding styledBtn = shipBtn.styleGray();
        styledBtn.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderService.orderShip(order.order.id).enqueue(new Callback<ShippingInfo>() {
                    @Override
                    public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
                        if (response.isSuccessful()) {
                            ShippingInfo shippingInfo = response.body();
                            String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s",shippingInfo.shipCode,shippingInfo.packId);
                            WebActivity.start(context, url,getString(R.string.postal_detail_title));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShippingInfo> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
        };
        styledBtn.apply();
    }

    /**
     * Only records the latest text. Nothing is sent to the server until finish() offers to save
     * it.
     */
    @Override
    public void onCommentChanged(String remark) {
        this.remark = remark;
    }

    /**
     * On success the whole order is reloaded through onRefresh(), so header, footer and buttons
     * all show the new realPay. A non-2xx reply or a failure only shows a toast.
     */
    @Override
    public void onConfirm(String orderId, long realPay) {
        orderService.changeRealPay(orderId, realPay).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    onRefresh();
                    ToastUtils.showLong(R.string.toast_modify_price_success);
                }else{
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    /**
     * PAYED and WAIT_FOR_DELIVER share one text, WAIT_FOR_RATING and RATED share another, and any
     * unrecognised code falls back to the same text as CLOSE.
     */
    private String getOrderStatusText(OrderWrapper e) {
        if (e.order.status == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            return getString(R.string.text_status_craftsmen_wait_pay);
        } else if (e.order.status == OrderStatus.STATUS_CLOSE.code) {
            return getString(R.string.my_order_status_cancel);
        } else if (e.order.status == OrderStatus.STATUS_PAYED.code) {
            return getString(R.string.my_order_status_wait_for_deliver_please);
        } else if (e.order.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            return getString(R.string.my_order_status_wait_for_deliver_please);
        } else if (e.order.status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            return getString(R.string.order_item_status_shipped);
        } else if (e.order.status == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
            return getString(R.string.order_item_status_success);
        } else if (e.order.status == OrderStatus.STATUS_RATED.code) {
            return getString(R.string.order_item_status_success);
        }else if(e.order.status==OrderStatus.STATUS_IN_BOARDING.code){
            return getString(R.string.order_item_status_boarding);
        }
        return getString(R.string.my_order_status_cancel);
    }

    /**
     * Feeds headerData.specialType and compares raw codes rather than OrderStatus constants.
     */
    private boolean isStatusOneOrSix(OrderWrapper e){
        // True only for statuses 1 and 6.
        return e.order.status==6||e.order.status==1;
    }

    /**
     * Chooses at most two buttons from the order status. The reset comes first so buttons from an
     * earlier status do not remain after a refresh. Statuses with no branch here leave the bar
     * visible with only what reset() leaves.
     */
    private void bindBottomButtons(final OrderWrapper orderWrapper) {
        layoutBottomButtons.setVisibility(View.VISIBLE);
        bottomButtons.reset();
        // The first line's saleType stands for the whole order. An order without lines counts as
        // NORMAL.
        int saleType = orderWrapper.orderItems.isEmpty() ? GoodsType.NORMAL.code : orderWrapper.orderItems.get(0).saleType;
        // While waiting for payment, price editing is offered only for NORMAL goods whose payType
        // is neither STEP nor BANK.
        if (orderWrapper.order.status == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            if (saleType == GoodsType.NORMAL.code) {
                if(orderWrapper.order.payType != PayType.STEP.code && orderWrapper.order.payType != PayType.BANK.code) {
                    ButtonGroupHolder.ButtonBinding action = bottomButtons.thirdAction;
                    action.text = action.view.getContext().getString(R.string.om_btn_modify_price);
                    ButtonGroupHolder.ButtonBinding styled = action.styleGreen();
                    styled.clickListener = new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            showModifyPriceDialog(orderWrapper);
                        }
                    };
                    styled.apply();
                }
            }
        } else if (orderWrapper.order.status == OrderStatus.STATUS_PAYED.code) {
            ButtonGroupHolder.ButtonBinding action = bottomButtons.thirdAction;
            action.text = action.view.getContext().getString(R.string.om_btn_modify_price);
            ButtonGroupHolder.ButtonBinding styled = action.styleGreen();
            styled.clickListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    showModifyPriceDialog(orderWrapper);
                }
            };
            styled.apply();
        } else if (orderWrapper.order.status == OrderStatus.STATUS_CLOSE.code) {
            ButtonGroupHolder.ButtonBinding action = bottomButtons.thirdAction;
            action.text = action.view.getContext().getString(R.string.text_delete_order);
            ButtonGroupHolder.ButtonBinding styled = action.styleGray();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils2.createDialog(context, R.string.dialog_title, R.string.my_order_dg_delete_msg)
                            .setNegativeButton(R.string.dialog_cancel, null)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    orderService.delete(orderWrapper.order.id).enqueue(new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            if (response.isSuccessful()) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            ToastUtils.showLong(R.string.req_msg_failed);
                                        }
                                    });
                                }
                            }).show();
                }
            };
            styled.apply();
        } else if (orderWrapper.order.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            ButtonGroupHolder.ButtonBinding action = bottomButtons.thirdAction;
            ButtonGroupHolder.ButtonBinding styled = action.styleGray();
            styled.text = action.view.getContext().getString(R.string.om_btn_not_deliver);
            styled.clickListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    orderService.warehouseTips().enqueue(new Callback<ApiResponse<String>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                            // Both a 2xx status and isSuccess() on the body are required;
                            // otherwise only a toast is shown.
                            if (response.isSuccessful()&&response.body().isSuccess()) {
                                DialogBuilder.confirm(context).content(response.body().data).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                        ShippingActivity.launch(context, orderWrapper.order.id);
                                        finish();
                                    }
                                }).show();
                            } else {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    });
                }
            };
            styled.apply();
        } else if (orderWrapper.order.status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            bindShipButton(bottomButtons.secondAction, orderWrapper);

            ButtonGroupHolder.ButtonBinding action = bottomButtons.thirdAction;
            action.text = action.view.getContext().getString(R.string.text_confirm_receive_good);
            ButtonGroupHolder.ButtonBinding styled = action.styleGray();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils2.createDialog(context, R.string.dialog_title, R.string.my_order_dg_confirm_msg)
                            .setNegativeButton(R.string.dialog_cancel, null)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    orderService.confirm(orderWrapper.order.id).enqueue(new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            if (response.isSuccessful()) {
                                                onRefresh();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            ToastUtils.showLong(R.string.req_msg_failed);
                                        }
                                    });
                                }
                            }).show();
                }
            };
            styled.apply();
        } else if (orderWrapper.order.status == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
            bindShipButton(bottomButtons.secondAction, orderWrapper);
        } else if (orderWrapper.order.status == OrderStatus.STATUS_RATED.code) {
            bindShipButton(bottomButtons.thirdAction, orderWrapper);
        }
    }

    private void showModifyPriceDialog(OrderWrapper e) {
        // The dialog is opened with the id taken from the intent and the current real pay. That id
        // is what onConfirm() sends back with the new amount.
        EditPriceDialogFragment editPriceDialogFragment =  EditPriceDialogFragment.newInstance(orderId, e.order.realPay);
        FragmentManager fm = getSupportFragmentManager();
        // The listener is assigned after creation, so confirmations reach onConfirm() in this
        // activity.
        editPriceDialogFragment.listener = this;
        // Shown with the tag "modifyPrice" through the support fragment manager.
        editPriceDialogFragment.show(fm, "modifyPrice");
    }
}
