package com.bravevia.eth.order.refund;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.enums.RefundApplyStatus;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.order2.RefundOrder;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.order.refund.adapter.PhotoGridAdapter;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.ClipboardHelper;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.widget.order.RefundShippingLayoutCheckPostal;
import com.bravevia.eth.widget.order.ShippingAddressLayout;
import com.bravevia.web.sdk.base.OrderService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundResultActivity extends BaseActivity {
    RefundOrder refundOrder;
    RefundStatusTitle statusTitle;
    RefundShippingLayoutFillPostal fillPostalLayout;
    ShippingAddressLayout shippingAddressLayout;
    RefundShippingLayoutCheckPostal checkPostalLayout;
    RefundDetailLayout detailLayout;
    RefundBtn refundBtn;
    String orderId = "";
    private String orderItemId = "";
    RefundBtnSeller refundBtnSeller;
    boolean sellerRefund;
    Activity activity;

    String returnAddress;
    String returnAddressId;

    OrderService orderService;
    @BindView(R.id.title_layout) CommonTitleBar titleLayout;
    @BindView(R.id.error_layout) EmptyLayout errorLayout;
    @BindView(R.id.layout_container) LinearLayout layoutContainer;

    public static void start(Context context, String id) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.putExtra("oid", id).setClass(RefundResultActivity.class).intent);
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_refund_content;
    }

    @Override public final void initData() {
        super.initData();
        activity = this;

        orderService = ServiceFactory.createOrderService();

        orderId = getIntent().getStringExtra("oid");
        orderItemId = getIntent().getStringExtra("order_item_id");

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                onBackPressed();
            }
        });
        if (!Strings.isNullOrEmpty(orderId)) {
            orderService.refundDetailById(orderId).enqueue(new Callback<RefundOrder>() {
                @Override public void onResponse(Call<RefundOrder> call, Response<RefundOrder> response) {
                    if (response.isSuccessful()) {
                        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                        refundOrder = response.body();

                        if (refundOrder != null) {
                            layoutContainer.removeAllViews();

                            sellerRefund = isSellerRefund(refundOrder);

                            if (canRefundGoods(refundOrder)) {
                                setTitleResId(R.string.text_refund_goods_detail);
                            } else {
                                setTitleResId(R.string.text_refund_detail);
                            }
                            switch (refundOrder.refund.status) {
                                case 1:
                                    if (canRefundGoods(refundOrder)) {
                                        setTitleResId(R.string.text_refund_result_detail);
                                    } else {
                                        setTitleResId(R.string.text_handle_refund_result_detail);
                                    }
                                    break;
                                case 5:
                                case 2:
                                    setTitleResId(R.string.text_refund_result_detail);
                                    break;

                                case 4:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 8:
                                case 7:
                                    setTitleResId(R.string.text_refund_result_detail_goods);
                                    break;

                                case 6:
                                    if (canRefundGoods(refundOrder)) {
                                        setTitleResId(R.string.text_refund_result_detail_goods);
                                    } else {
                                        setTitleResId(R.string.text_handle_refund_result_goods);
                                    }
                                    break;

                                case 0:
                                    setTitleResId(R.string.text_refund_result_detail_cancel);
                                    break;
                                case 3:
                                    setTitleResId(R.string.text_refund_result_detail);
                                    break;
                            }

                            statusTitle = new RefundStatusTitle(activity);
                            statusTitle.setStatus("退款状态");
                            statusTitle.setSubtitle("子标题");
                            layoutContainer.addView(statusTitle, new LinearLayout
                                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            /**
                             * 标题的状态文字
                             */
                            String st = "";
                            // 客服审核结果
                            if (refundOrder.refund.customerStatus == RefundApplyStatus.TO_SELLER_DISABLE_APPLE.code) {
                                if (refundOrder.refund.customerResult == RefundApplyStatus.TO_BUYER.code) {
                                    st = getString(R.string.refund_result_customer_to_buyer);
                                } else if (refundOrder.refund.customerResult == RefundApplyStatus.TO_SELLER.code) {
                                    st = getString(R.string.refund_result_customer_cancle);
                                } else if (refundOrder.refund.customerResult == RefundApplyStatus.TO_SELLER_DISABLE_APPLE.code) {
                                    st = getString(R.string.refund_result_customer_to_seller);
                                } else {
                                    st = "";
                                }
                            }
                            if (Strings.isNullOrEmpty(st)) { // 退款进度
                                switch (refundOrder.refund.status) {
                                    case 1:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_status_applying)
                                                :
                                                getString(R.string.refund_result_status_applying_seller);
                                        break;

                                    case 4:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_timeout_platform)
                                                :
                                                getString(R.string.refund_result_goods_status_timeout_platform_seller);
                                        break;
                                    case 6:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_applying)
                                                :
                                                getString(R.string.refund_result_goods_status_applying_seller);
                                        break;
                                    case 7:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_agree_apply)
                                                :
                                                getString(R.string.refund_result_goods_status_agree_apply_seller);
                                        break;
                                    case 8:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_refuse_apply)
                                                :
                                                getString(R.string.refund_result_goods_status_refuse_apply_seller);
                                        break;
                                    case 9:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_delivered)
                                                :
                                                getString(R.string.refund_result_goods_status_delivered_seller);
                                        break;
                                    case 10:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_confirmed)
                                                :
                                                getString(R.string.refund_result_goods_status_confirmed_seller);
                                        break;
                                    case 11:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_failure)
                                                :
                                                getString(R.string.refund_result_goods_status_failure_seller);
                                        break;
                                    case 12:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_goods_status_success_money_reached)
                                                :
                                                getString(R.string.refund_result_goods_status_success_money_reached_seller);
                                        break;
                                    case 5:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_status_success_money_reached)
                                                :
                                                getString(R.string.refund_result_status_success_money_reached_seller);
                                        break;
                                    case 3:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_status_failure)
                                                :
                                                getString(R.string.refund_result_status_failure_seller);
                                        break;
                                    case 2:
                                        st = isSellerRefund(refundOrder) ?
                                                getString(R.string.refund_result_status_confirmed)
                                                :
                                                getString(R.string.refund_result_status_confirmed_seller);
                                        break;
                                    case 0:
                                        st = getString(R.string.refund_result_status_cancel);
                                        break;
                                    default:
                                        st = "";
                                }
                            }
                            statusTitle.setStatus(Html.fromHtml(st));

                            /**
                             * 标题提示文字
                             */
                            final String hint;

                            switch (refundOrder.refund.status) {
                                case 1:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_status_applying, formatRefundTime(refundOrder))
                                            :
                                            getString(R.string.refund_result_hint_status_applying_seller, formatRefundTime(refundOrder));
                                    break;

                                case 5:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_status_success_money_reached, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                            :
                                            getString(R.string.refund_result_hint_status_success_money_reached_seller);
                                    break;
                                case 3:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_status_failure, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                            :
                                            getString(R.string.refund_result_hint_status_failure_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                    break;
                                case 2:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_status_confirmed)
                                            :
                                            getString(R.string.refund_result_hint_status_confirmed_seller);
                                    break;
                                case 0:
                                    hint = getString(R.string.refund_result_hint_status_cancel);
                                    break;

                                case 6:
                                    hint = isSellerRefund(refundOrder) ?
                                            refundOrder.refund.remainTime <= 0 ?
                                                    getString(R.string.refund_result_hint_goods_status_applying_timeout)
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_applying, formatRefundTime(refundOrder))
                                            :
                                            refundOrder.refund.remainTime <= 0 ?
                                                    getString(R.string.refund_result_hint_goods_status_applying_seller_timeout)
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_applying_seller, formatRefundTime(refundOrder));
                                    break;
                                case 7:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_agree_apply, formatRefundTime(refundOrder))
                                            :
                                            getString(R.string.refund_result_hint_goods_status_agree_apply_seller, formatRefundTime(refundOrder));
                                    break;
                                case 11:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_failure, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                            :
                                            getString(R.string.refund_result_hint_goods_status_failure_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                    break;
                                case 4:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_timeout_platform)
                                            :
                                            getString(R.string.refund_result_hint_goods_status_timeout_platform_seller);
                                    break;

                                case 10:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_confirmed)
                                            :
                                            getString(R.string.refund_result_hint_goods_status_confirmed_seller);
                                    break;
                                case 9:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_delivered, formatRefundTime(refundOrder))
                                            :
                                            getString(R.string.refund_result_hint_goods_status_delivered_seller, formatRefundTime(refundOrder));
                                    break;

                                case 8:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_refuse_apply, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                            :
                                            getString(R.string.refund_result_hint_goods_status_refuse_apply_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                    break;
                                case 12:
                                    hint = isSellerRefund(refundOrder) ?
                                            getString(R.string.refund_result_hint_goods_status_success_money_reached, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                            :
                                            getString(R.string.refund_result_hint_goods_status_success_money_reached_seller);
                                    break;
                                default:
                                    hint = "";
                            }
                            statusTitle.setSubtitle(Html.fromHtml(hint));

                            String reason = refundOrder.refund.rejectReason;
                            List<Attachment> photos = refundOrder.refund.rejectPictures;
                            if (!TextUtils.isEmpty(reason)) {
                                statusTitle.gridLabel.setText(statusTitle.formatString(R.string.refund_result_refuse_reason, reason));
                            }
                            PhotoGridAdapter photoAdapter = new PhotoGridAdapter(statusTitle.getContext(), statusTitle);
                            photoAdapter.setPhotos(photos);
                            statusTitle.gridView.setAdapter(photoAdapter);
                            statusTitle.gridView.setVisibility(View.VISIBLE);
                            if (photoAdapter.getCount() <= 0) {
                                statusTitle.gridView.setVisibility(View.GONE);
                            }

                            if (canRefundGoods(refundOrder)) {
                                switch (refundOrder.refund.status) {
                                    case 7: if (isSellerRefund(refundOrder)) {
                                        addDividerView();
                                        fillPostalLayout = new RefundShippingLayoutFillPostal(activity);
                                        layoutContainer.addView(fillPostalLayout, -1, -2);
                                        fillPostalLayout.shippingAddressLayout.setPostal(refundOrder.postal);
                                        fillPostalLayout.shippingAddressLayout.setCopyable(true);
                                        fillPostalLayout.fillPostalButton.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                FillPostalActivity.start(activity, refundOrder);
                                                finish();
                                            }
                                        });

                                    } else {
                                        if (refundOrder.postal != null) {
                                            addDividerView();
                                            shippingAddressLayout = new ShippingAddressLayout(activity);
                                            layoutContainer.addView(shippingAddressLayout, -1, -2);
                                            shippingAddressLayout.setPostal(refundOrder.postal);
                                        }
                                    }
                                    break;
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12: if (refundOrder.postal != null) {
                                        addDividerView();
                                        checkPostalLayout = new RefundShippingLayoutCheckPostal(activity);
                                        layoutContainer.addView(checkPostalLayout, -1, -2);
                                        checkPostalLayout.setRefundApply(refundOrder);
                                        checkPostalLayout.setLayoutCheckPostal(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                orderService.refundship(orderId)
                                                        .enqueue(new Callback<ShippingInfo>() {
                                                            @Override public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
                                                                if (response.isSuccessful()) {
                                                                    ShippingInfo postal = response.body();
                                                                    String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s", postal.shipCode, postal.packId);
                                                                    WebActivity.start(activity, url, getString(R.string.postal_detail_title));
                                                                }
                                                            }

                                                            @Override public void onFailure(Call<ShippingInfo> call, Throwable t) {
                                                                ToastUtils.showLong(R.string.req_msg_failed);
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                    break;
                                }
                            }

                            addDividerView();
                            detailLayout = new RefundDetailLayout(activity);
                            detailLayout.setBackgroundColor(Color.WHITE);
                            layoutContainer.addView(detailLayout, -1, -2);
                            detailLayout.collapseLayout.setVisibility(View.GONE);
                            detailLayout.detailContent.setVisibility(View.VISIBLE);
                            detailLayout.setRefundDetail(refundOrder);

                            if (AppState.notificationsEnabled){
                                detailLayout.setChatVisibility(View.GONE);
                            }
                            detailLayout.setChatVisibility(View.GONE);

                            switch (refundOrder.refund.status) {
                                case 12:
                                case 10:
                                case 5:
                                case 9:
                                case 3:
                                case 11:
                                case 7:
                                    detailLayout.setRefundTime("" + TimeUtils.formatDateTime(refundOrder.refund.approveTime));
                                    break;
                            }

                            View viewBottom = new View(activity);
                            viewBottom.setBackgroundColor(getResources().getColor(R.color.white));
                            layoutContainer.addView(viewBottom, new ViewGroup.LayoutParams(-1, (int) getResources().getDimension(R.dimen.dp_20)));

                            final int refundType = refundOrder.refund.status;

                            if (AppState.notificationsEnabled==false) {
                                if (isSellerRefund(refundOrder)) {
                                    refundBtn = new RefundBtn(activity);
                                    addChildView(refundBtn);

                                    // 等待审核时取消审核申请
                                    if (refundType == 1 ||
                                            refundType == 6 ||
                                            refundType == 7 ||
                                            refundType == 9) {

                                        refundBtn.rightButton.setVisibility(View.GONE);
                                        refundBtn.leftButton.setBackgroundResource(R.drawable.btn_rounded_bg_green);
                                        refundBtn.leftButton.setText(R.string.refund_result_btn_cancel);
                                        refundBtn.leftButton.setTextColor(Color.WHITE);
                                        refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                if (refundOrder != null) {
                                                    DialogUtils2.createDialog(activity, R.string.dialog_title_alert, R.string.dialog_text_refund_cancel)
                                                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                                    orderService.refundCancel(refundOrder.refund.id)
                                                                            .enqueue(new Callback<Void>() {
                                                                                @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                                                                    if (response.isSuccessful()) {
                                                                                        finish();

                                                                                        EventBus.getDefault().post(new Wrappers.FirstBox(10, null));
                                                                                        EventBus.getDefault().post(new Wrappers.FirstBox(15, null));
                                                                                    } else {
                                                                                        ToastUtils.showLong(R.string.req_msg_failed);
                                                                                    }
                                                                                }

                                                                                @Override public void onFailure(Call<Void> call, Throwable t) {
                                                                                    ToastUtils.showLong(R.string.req_msg_failed);
                                                                                }
                                                                            });
                                                                }
                                                            }).setNegativeButton(R.string.dialog_cancel, null).show();
                                                }
                                            }
                                        });


                                        // 重新走流程和返回主页
                                    } else if (refundType == 11 || refundType == 3 || refundType == 8) {
                                        String textLeftBtn = getString(R.string.refund_result_btn_apply_again);

                                        refundBtn.rightButton.setText(textLeftBtn);
                                        refundBtn.rightButton.setVisibility(View.VISIBLE);
                                        refundBtn.leftButton.setTextColor(Color.parseColor("#C63535"));
                                        refundBtn.rightButton.setTextColor(Color.parseColor("#222222"));

                                        refundBtn.leftButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);
                                        refundBtn.rightButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                        refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                finish();
                                            }
                                        }).rightButton.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                RefundTypeSelectActivity.start(activity, refundOrder.order.id, refundOrder.order.orderItem.id, refundOrder.order.orderItem.realPay);

                                                finish();
                                            }
                                        });

                                        // 已确认时不显示按钮
                                    } else if (refundType == 2) {

                                        // 其他状态返回首页
                                    } else {
                                        refundBtn.rightButton.setVisibility(View.GONE);
                                        refundBtn.leftButton.setBackgroundResource(R.drawable.btn_rounded_bg_green);
                                        refundBtn.leftButton.setText(R.string.text_return_home_page);
                                        refundBtn.leftButton.setTextColor(Color.WHITE);
                                        refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            } else if (AppState.notificationsEnabled){ // 卖家
                                refundBtnSeller = new RefundBtnSeller(activity);
                                addChildView(refundBtnSeller);

                                if (refundType == 1 || refundType == 6 || refundType == 7 || refundType == 9) {
                                    refundBtnSeller.firstButton.setText(R.string.text_return_home_page);
                                    refundBtnSeller.firstButton.setVisibility(View.VISIBLE);
                                    refundBtnSeller.firstButton.setTextColor(Color.parseColor("#CCCCCC"));
                                    refundBtnSeller.firstButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                    refundBtnSeller.secondButton.setText(R.string.text_refund_refuse);
                                    refundBtnSeller.secondButton.setVisibility(View.VISIBLE);
                                    refundBtnSeller.secondButton.setTextColor(Color.parseColor("#222222"));
                                    refundBtnSeller.secondButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                    refundBtnSeller.thirdButton.setText(R.string.refund_agree_money);
                                    refundBtnSeller.thirdButton.setVisibility(View.VISIBLE);
                                    refundBtnSeller.thirdButton.setTextColor(Color.parseColor("#222222"));
                                    refundBtnSeller.thirdButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                    refundBtnSeller.fourthButton.setVisibility(View.GONE);

                                    refundBtnSeller.setFirstClickListener(new DebouncingOnClickListener() {
                                        @Override public void doClick(View v) {
                                            finish();
                                        }
                                    }).secondButton.setOnClickListener(new DebouncingOnClickListener() {
                                        @Override public void doClick(View v) {
                                            RefundApplyingRefuseActivity.start(activity, orderId);

                                            finish();
                                        }
                                    });


                                    if (refundOrder.refund.refundType == RefundType.CAN_REFUND_ONLY.code) {
                                        refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                            @Override public void doClick(View v) {
                                                showConfirmRefundDialog();
                                            }
                                        });
                                    } else if (refundOrder.refund.refundType == RefundType.CAN_REFUND_GOODS.code) {
                                        if (refundType == 6) {
                                            refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                                @Override public void doClick(View v) {
                                                    ReturnAddressActivity.startSelect(activity);
                                                }
                                            });
                                        } else {
                                            if (refundType == 9) {
                                                refundBtnSeller.thirdButton.setText(R.string.refund_confirm);
                                                refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        showConfirmRefundDialog();
                                                    }
                                                });
                                            } else {
                                                refundBtnSeller.thirdButton.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                } else {
                                    refundBtnSeller.showReturnHomeOnly().setFirstClickListener(new DebouncingOnClickListener() {
                                        @Override public void doClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }

                @Override public void onFailure(Call<RefundOrder> call, Throwable t) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            });

        } else {
            orderService.refundDetailByOrderItemId(orderItemId)
                    .enqueue(new Callback<RefundOrder>() {
                        @Override public void onResponse(Call<RefundOrder> call, Response<RefundOrder> response) {
                            if (response.isSuccessful()) {
                                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                                refundOrder = response.body();

                                if (refundOrder != null) {
                                    orderId = String.valueOf(refundOrder.refund.id);
                                    layoutContainer.removeAllViews();

                                    sellerRefund = isSellerRefund(refundOrder);

                                    if (canRefundGoods(refundOrder)) {
                                        setTitleResId(R.string.text_refund_goods_detail);
                                    } else {
                                        setTitleResId(R.string.text_refund_detail);
                                    }
                                    switch (refundOrder.refund.status) {
                                        case 1:
                                            if (canRefundGoods(refundOrder)) {
                                                setTitleResId(R.string.text_refund_result_detail);
                                            } else {
                                                setTitleResId(R.string.text_handle_refund_result_detail);
                                            }
                                            break;
                                        case 5:
                                        case 2:
                                            setTitleResId(R.string.text_refund_result_detail);
                                            break;

                                        case 4:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 8:
                                        case 7:
                                            setTitleResId(R.string.text_refund_result_detail_goods);
                                            break;

                                        case 6:
                                            if (canRefundGoods(refundOrder)) {
                                                setTitleResId(R.string.text_refund_result_detail_goods);
                                            } else {
                                                setTitleResId(R.string.text_handle_refund_result_goods);
                                            }
                                            break;

                                        case 0:
                                            setTitleResId(R.string.text_refund_result_detail_cancel);
                                            break;
                                        case 3:
                                            setTitleResId(R.string.text_refund_result_detail);
                                            break;
                                    }

                                    statusTitle = new RefundStatusTitle(activity);
                                    statusTitle.setStatus("退款状态");
                                    statusTitle.setSubtitle("子标题");
                                    layoutContainer.addView(statusTitle, new LinearLayout
                                            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                    /**
                                     * 标题的状态文字
                                     */
                                    String st = "";
                                    // 客服审核结果
                                    if (refundOrder.refund.customerStatus == RefundApplyStatus.TO_SELLER_DISABLE_APPLE.code) {
                                        if (refundOrder.refund.customerResult == RefundApplyStatus.TO_BUYER.code) {
                                            st = getString(R.string.refund_result_customer_to_buyer);
                                        } else if (refundOrder.refund.customerResult == RefundApplyStatus.TO_SELLER.code) {
                                            st = getString(R.string.refund_result_customer_cancle);
                                        } else if (refundOrder.refund.customerResult == RefundApplyStatus.TO_SELLER_DISABLE_APPLE.code) {
                                            st = getString(R.string.refund_result_customer_to_seller);
                                        } else {
                                            st = "";
                                        }
                                    }
                                    if (Strings.isNullOrEmpty(st)) { // 退款进度
                                        switch (refundOrder.refund.status) {
                                            case 1:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_status_applying)
                                                        :
                                                        getString(R.string.refund_result_status_applying_seller);
                                                break;

                                            case 4:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_timeout_platform)
                                                        :
                                                        getString(R.string.refund_result_goods_status_timeout_platform_seller);
                                                break;
                                            case 6:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_applying)
                                                        :
                                                        getString(R.string.refund_result_goods_status_applying_seller);
                                                break;
                                            case 7:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_agree_apply)
                                                        :
                                                        getString(R.string.refund_result_goods_status_agree_apply_seller);
                                                break;
                                            case 8:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_refuse_apply)
                                                        :
                                                        getString(R.string.refund_result_goods_status_refuse_apply_seller);
                                                break;
                                            case 9:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_delivered)
                                                        :
                                                        getString(R.string.refund_result_goods_status_delivered_seller);
                                                break;
                                            case 10:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_confirmed)
                                                        :
                                                        getString(R.string.refund_result_goods_status_confirmed_seller);
                                                break;
                                            case 11:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_failure)
                                                        :
                                                        getString(R.string.refund_result_goods_status_failure_seller);
                                                break;
                                            case 12:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_goods_status_success_money_reached)
                                                        :
                                                        getString(R.string.refund_result_goods_status_success_money_reached_seller);
                                                break;
                                            case 5:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_status_success_money_reached)
                                                        :
                                                        getString(R.string.refund_result_status_success_money_reached_seller);
                                                break;
                                            case 3:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_status_failure)
                                                        :
                                                        getString(R.string.refund_result_status_failure_seller);
                                                break;
                                            case 2:
                                                st = isSellerRefund(refundOrder) ?
                                                        getString(R.string.refund_result_status_confirmed)
                                                        :
                                                        getString(R.string.refund_result_status_confirmed_seller);
                                                break;
                                            case 0:
                                                st = getString(R.string.refund_result_status_cancel);
                                                break;
                                            default:
                                                st = "";
                                        }
                                    }
                                    statusTitle.setStatus(Html.fromHtml(st));

                                    /**
                                     * 标题提示文字
                                     */
                                    final String hint;

                                    switch (refundOrder.refund.status) {
                                        case 1:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_status_applying, formatRefundTime(refundOrder))
                                                    :
                                                    getString(R.string.refund_result_hint_status_applying_seller, formatRefundTime(refundOrder));
                                            break;

                                        case 5:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_status_success_money_reached, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                                    :
                                                    getString(R.string.refund_result_hint_status_success_money_reached_seller);
                                            break;
                                        case 3:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_status_failure, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                                    :
                                                    getString(R.string.refund_result_hint_status_failure_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                            break;
                                        case 2:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_status_confirmed)
                                                    :
                                                    getString(R.string.refund_result_hint_status_confirmed_seller);
                                            break;
                                        case 0:
                                            hint = getString(R.string.refund_result_hint_status_cancel);
                                            break;

                                        case 6:
                                            hint = isSellerRefund(refundOrder) ?
                                                    refundOrder.refund.remainTime <= 0 ?
                                                            getString(R.string.refund_result_hint_goods_status_applying_timeout)
                                                            :
                                                            getString(R.string.refund_result_hint_goods_status_applying, formatRefundTime(refundOrder))
                                                    :
                                                    refundOrder.refund.remainTime <= 0 ?
                                                            getString(R.string.refund_result_hint_goods_status_applying_seller_timeout)
                                                            :
                                                            getString(R.string.refund_result_hint_goods_status_applying_seller, formatRefundTime(refundOrder));
                                            break;
                                        case 7:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_agree_apply, formatRefundTime(refundOrder))
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_agree_apply_seller, formatRefundTime(refundOrder));
                                            break;
                                        case 11:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_failure, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_failure_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                            break;
                                        case 4:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_timeout_platform)
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_timeout_platform_seller);
                                            break;

                                        case 10:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_confirmed)
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_confirmed_seller);
                                            break;
                                        case 9:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_delivered, formatRefundTime(refundOrder))
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_delivered_seller, formatRefundTime(refundOrder));
                                            break;

                                        case 8:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_refuse_apply, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_refuse_apply_seller, TimeUtils.formatDateTime(refundOrder.refund.updateTime));
                                            break;
                                        case 12:
                                            hint = isSellerRefund(refundOrder) ?
                                                    getString(R.string.refund_result_hint_goods_status_success_money_reached, TimeUtils.formatDateTime(refundOrder.refund.updateTime))
                                                    :
                                                    getString(R.string.refund_result_hint_goods_status_success_money_reached_seller);
                                            break;
                                        default:
                                            hint = "";
                                    }
                                    statusTitle.setSubtitle(Html.fromHtml(hint));

                                    String reason = refundOrder.refund.rejectReason;
                                    List<Attachment> photos = refundOrder.refund.rejectPictures;
                                    if (!TextUtils.isEmpty(reason)) {
                                        statusTitle.gridLabel.setText(statusTitle.formatString(R.string.refund_result_refuse_reason, reason));
                                    }
                                    PhotoGridAdapter photoAdapter = new PhotoGridAdapter(statusTitle.getContext(), statusTitle);
                                    photoAdapter.setPhotos(photos);
                                    statusTitle.gridView.setAdapter(photoAdapter);
                                    statusTitle.gridView.setVisibility(View.VISIBLE);
                                    if (photoAdapter.getCount() <= 0) {
                                        statusTitle.gridView.setVisibility(View.GONE);
                                    }

                                    if (canRefundGoods(refundOrder)) {
                                        switch (refundOrder.refund.status) {
                                            case 7: if (isSellerRefund(refundOrder)) {
                                                addDividerView();
                                                fillPostalLayout = new RefundShippingLayoutFillPostal(activity);
                                                layoutContainer.addView(fillPostalLayout, -1, -2);
                                                fillPostalLayout.shippingAddressLayout.setPostal(refundOrder.postal);
                                                fillPostalLayout.shippingAddressLayout.setCopyable(true);
                                                fillPostalLayout.fillPostalButton.setOnClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        FillPostalActivity.start(activity, refundOrder);
                                                        finish();
                                                    }
                                                });

                                            } else {
                                                if (refundOrder.postal != null) {
                                                    addDividerView();
                                                    shippingAddressLayout = new ShippingAddressLayout(activity);
                                                    layoutContainer.addView(shippingAddressLayout, -1, -2);
                                                    shippingAddressLayout.setPostal(refundOrder.postal);
                                                }
                                            }
                                            break;
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12: if (refundOrder.postal != null) {
                                                addDividerView();
                                                checkPostalLayout = new RefundShippingLayoutCheckPostal(activity);
                                                layoutContainer.addView(checkPostalLayout, -1, -2);
                                                checkPostalLayout.setRefundApply(refundOrder);
                                                checkPostalLayout.setLayoutCheckPostal(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        orderService.refundship(orderId)
                                                                .enqueue(new Callback<ShippingInfo>() {
                                                                    @Override public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
                                                                        if (response.isSuccessful()) {
                                                                            ShippingInfo postal = response.body();
                                                                            String url = String.format(getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=%s&postid=%s", postal.shipCode, postal.packId);
                                                                            WebActivity.start(activity, url, getString(R.string.postal_detail_title));
                                                                        }
                                                                    }

                                                                    @Override public void onFailure(Call<ShippingInfo> call, Throwable t) {
                                                                        ToastUtils.showLong(R.string.req_msg_failed);
                                                                    }
                                                                });
                                                    }
                                                });
                                            }
                                            break;
                                        }
                                    }

                                    addDividerView();
                                    detailLayout = new RefundDetailLayout(activity);
                                    detailLayout.setBackgroundColor(Color.WHITE);
                                    layoutContainer.addView(detailLayout, -1, -2);
                                    detailLayout.collapseLayout.setVisibility(View.GONE);
                                    detailLayout.detailContent.setVisibility(View.VISIBLE);
                                    detailLayout.setRefundDetail(refundOrder);

                                    if (AppState.notificationsEnabled){
                                        detailLayout.setChatVisibility(View.GONE);
                                    }
                                    detailLayout.setChatVisibility(View.GONE);

                                    switch (refundOrder.refund.status) {
                                        case 12:
                                        case 10:
                                        case 5:
                                        case 9:
                                        case 3:
                                        case 11:
                                        case 7:
                                            detailLayout.setRefundTime("" + TimeUtils.formatDateTime(refundOrder.refund.approveTime));
                                            break;
                                    }

                                    View viewBottom = new View(activity);
                                    viewBottom.setBackgroundColor(getResources().getColor(R.color.white));
                                    layoutContainer.addView(viewBottom, new ViewGroup.LayoutParams(-1, (int) getResources().getDimension(R.dimen.dp_20)));

                                    final int refundType = refundOrder.refund.status;

                                    if (AppState.notificationsEnabled==false) {
                                        if (isSellerRefund(refundOrder)) {
                                            refundBtn = new RefundBtn(activity);
                                            addChildView(refundBtn);

                                            // 等待审核时取消审核申请
                                            if (refundType == 1 ||
                                                    refundType == 6 ||
                                                    refundType == 7 ||
                                                    refundType == 9) {

                                                refundBtn.rightButton.setVisibility(View.GONE);
                                                refundBtn.leftButton.setBackgroundResource(R.drawable.btn_rounded_bg_green);
                                                refundBtn.leftButton.setText(R.string.refund_result_btn_cancel);
                                                refundBtn.leftButton.setTextColor(Color.WHITE);
                                                refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        if (refundOrder != null) {
                                                            DialogUtils2.createDialog(activity, R.string.dialog_title_alert, R.string.dialog_text_refund_cancel)
                                                                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                                                        @Override public void onClick(DialogInterface dialog, int which) {
                                                                            orderService.refundCancel(refundOrder.refund.id)
                                                                                    .enqueue(new Callback<Void>() {
                                                                                        @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                                                                            if (response.isSuccessful()) {
                                                                                                finish();

                                                                                                EventBus.getDefault().post(new Wrappers.FirstBox(10, null));
                                                                                                EventBus.getDefault().post(new Wrappers.FirstBox(15, null));
                                                                                            } else {
                                                                                                ToastUtils.showLong(R.string.req_msg_failed);
                                                                                            }
                                                                                        }

                                                                                        @Override public void onFailure(Call<Void> call, Throwable t) {
                                                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }).setNegativeButton(R.string.dialog_cancel, null).show();
                                                        }
                                                    }
                                                });


                                                // 重新走流程和返回主页
                                            } else if (refundType == 11 || refundType == 3 || refundType == 8) {
                                                String textLeftBtn = getString(R.string.refund_result_btn_apply_again);

                                                refundBtn.rightButton.setText(textLeftBtn);
                                                refundBtn.rightButton.setVisibility(View.VISIBLE);
                                                refundBtn.leftButton.setTextColor(Color.parseColor("#C63535"));
                                                refundBtn.rightButton.setTextColor(Color.parseColor("#222222"));

                                                refundBtn.leftButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);
                                                refundBtn.rightButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                                refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        finish();
                                                    }
                                                }).rightButton.setOnClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        RefundTypeSelectActivity.start(activity, refundOrder.order.id, refundOrder.order.orderItem.id, refundOrder.order.orderItem.realPay);

                                                        finish();
                                                    }
                                                });

                                                // 已确认时不显示按钮
                                            } else if (refundType == 2) {

                                                // 其他状态返回首页
                                            } else {
                                                refundBtn.rightButton.setVisibility(View.GONE);
                                                refundBtn.leftButton.setBackgroundResource(R.drawable.btn_rounded_bg_green);
                                                refundBtn.leftButton.setText(R.string.text_return_home_page);
                                                refundBtn.leftButton.setTextColor(Color.WHITE);
                                                refundBtn.setLeftClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    } else if (AppState.notificationsEnabled){ // 卖家
                                        refundBtnSeller = new RefundBtnSeller(activity);
                                        addChildView(refundBtnSeller);

                                        if (refundType == 1 || refundType == 6 || refundType == 7 || refundType == 9) {
                                            refundBtnSeller.firstButton.setText(R.string.text_return_home_page);
                                            refundBtnSeller.firstButton.setVisibility(View.VISIBLE);
                                            refundBtnSeller.firstButton.setTextColor(Color.parseColor("#CCCCCC"));
                                            refundBtnSeller.firstButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                            refundBtnSeller.secondButton.setText(R.string.text_refund_refuse);
                                            refundBtnSeller.secondButton.setVisibility(View.VISIBLE);
                                            refundBtnSeller.secondButton.setTextColor(Color.parseColor("#222222"));
                                            refundBtnSeller.secondButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                            refundBtnSeller.thirdButton.setText(R.string.refund_agree_money);
                                            refundBtnSeller.thirdButton.setVisibility(View.VISIBLE);
                                            refundBtnSeller.thirdButton.setTextColor(Color.parseColor("#222222"));
                                            refundBtnSeller.thirdButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);

                                            refundBtnSeller.fourthButton.setVisibility(View.GONE);

                                            refundBtnSeller.setFirstClickListener(new DebouncingOnClickListener() {
                                                @Override public void doClick(View v) {
                                                    finish();
                                                }
                                            }).secondButton.setOnClickListener(new DebouncingOnClickListener() {
                                                @Override public void doClick(View v) {
                                                    RefundApplyingRefuseActivity.start(activity, orderId);

                                                    finish();
                                                }
                                            });


                                            if (refundOrder.refund.refundType == RefundType.CAN_REFUND_ONLY.code) {
                                                refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                                    @Override public void doClick(View v) {
                                                        showConfirmRefundDialog();
                                                    }
                                                });
                                            } else if (refundOrder.refund.refundType == RefundType.CAN_REFUND_GOODS.code) {
                                                if (refundType == 6) {
                                                    refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                                        @Override public void doClick(View v) {
                                                            ReturnAddressActivity.startSelect(activity);
                                                        }
                                                    });
                                                } else {
                                                    if (refundType == 9) {
                                                        refundBtnSeller.thirdButton.setText(R.string.refund_confirm);
                                                        refundBtnSeller.setThirdClickListener(new DebouncingOnClickListener() {
                                                            @Override public void doClick(View v) {
                                                                showConfirmRefundDialog();
                                                            }
                                                        });
                                                    } else {
                                                        refundBtnSeller.thirdButton.setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                        } else {
                                            refundBtnSeller.showReturnHomeOnly().setFirstClickListener(new DebouncingOnClickListener() {
                                                @Override public void doClick(View v) {
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }

                        @Override public void onFailure(Call<RefundOrder> call, Throwable t) {
                            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    });
        }
    }

    private static boolean isSellerRefund(RefundOrder refundOrder) {
        return ClipboardHelper.isEqual(refundOrder.order.buyer.id, String.valueOf(AccountManager.getUserId())) && !Strings.isNullOrEmpty(refundOrder.order.buyer.id);
    }

    private static boolean canRefundGoods(RefundOrder refundOrder) {
        return refundOrder.refund.refundType == RefundType.CAN_REFUND_GOODS.code;
    }

    private void setTitleResId(int id) {
        titleLayout.getCenterTextView().setText(id);
    }

    private String formatRefundTime(RefundOrder refundOrder) {
        if (refundOrder.refund.remainTime < 0) {
            return "01分";
        }
        return TimeUtils.formatElapsed(this, refundOrder.refund.remainTime / 1000);
    }

    public void addChildView(View childView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        layoutContainer.addView(childView, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) @Override public void onShowMessageEvent(Wrappers.ThirdBox event) {
        if (event.code == 21) {
            Address mb = (Address) event.payload;

            returnAddressId = mb.id;
            returnAddress = mb.provinceName + mb.cityName + mb.districtName + mb.address;
        }

        if (event.code == 21 && !Strings.isNullOrEmpty(returnAddressId)) {
            DialogUtils2.createDialog(activity, getString(R.string.dialog_title), getString(R.string.dialog_text_refund_use_this_return_address) + "\n\n" + returnAddress)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            orderService.refundAllow(refundOrder.refund.id, returnAddressId)
                                    .enqueue(new Callback<Void>() {
                                        @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                            if (response.isSuccessful()) {
                                                finish();

                                                EventBus.getDefault().post(new Wrappers.FirstBox(10, null));
                                                EventBus.getDefault().post(new Wrappers.FirstBox(15, null));
                                            } else {
                                                ToastUtils.showLong(R.string.req_msg_failed);
                                            }
                                        }

                                        @Override public void onFailure(Call<Void> call, Throwable t) {
                                            ToastUtils.showLong(R.string.req_msg_failed);
                                        }
                                    });
                        }
                    }).setNegativeButton(R.string.dialog_cancel, null).show();
        }
    }

    private void addDividerView(){
        View viewHead = new View(this);
        viewHead.setBackgroundColor(getResources().getColor(R.color.divider_bold));
        layoutContainer.addView(viewHead, new ViewGroup.LayoutParams(-1, (int) getResources().getDimension(R.dimen.dp_10)));
    }


    private void showConfirmRefundDialog() {
        DialogUtils2.createDialog(activity, R.string.dialog_title_alert, R.string.dialog_message_confirm_refund)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        orderService.refundConfirm(orderId)
                                .enqueue(new Callback<Void>() {
                                    @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            EventBus.getDefault().post(new Wrappers.FirstBox(10, null));
                                            finish();
                                            EventBus.getDefault().post(new Wrappers.FirstBox(15, null));
                                        } else {
                                            ResponseBody responseBody = response.errorBody();
                                            ErrorResponse errorResponse = null;
                                            try {
                                                errorResponse = (ErrorResponse) JsonUtils.fromJson(responseBody.string(), ErrorResponse.class);
                                            } catch (IOException ignore) {
                                            }
                                            if (errorResponse != null) {
                                                ToastUtils.showLong(errorResponse.toString());
                                            } else {
                                                ToastUtils.showLong(R.string.req_msg_failed);
                                            }
                                        }
                                    }

                                    @Override public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
