/*
 * Shows a payment-option screen for one order and drives WeChat payment for it. newInstance stores
 * the order under "PAY_INFO", and initView reads it back, creates the Retrofit PayService and puts
 * the order's payType into a list whose binder passes taps to onItemClick. onViewReady asks the
 * server whether the order is already paid. A WeChat tap fetches payment parameters from the
 * server, hands them to PaymentManager, and after SDK success checks the order status again before
 * finishing the host activity with RESULT_OK.
 */
package com.bravevia.eth.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.model.entity.pay.WechatPayParams;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.pay.adapter.listener.ItemClickListener;
import com.bravevia.eth.pay.adapter.viewbinder.PayTypeViewBinder;
import com.bravevia.eth.pay.sdk.PaymentManager;
import com.bravevia.eth.h.a.payment.PayOrderInfo;
import com.bravevia.eth.h.a.payment.PayTypeInfo;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.PayService;

import java.io.IOException;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener so that PayTypeViewBinder, which is given this fragment in
 * initView, can send row taps back to onItemClick.
 */
public class PayTypeFragment extends BaseFragment implements ItemClickListener {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_limit_tips)
    TextView mTvTips;

    /**
     * Set in initView from the fragment arguments. Its orderId is used in every server call, and
     * it is forwarded to PaySuccessActivity under the same "PAY_INFO" key.
     */
    PayOrderInfo payInfo;

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Despite its name, this is the Items list backing multiTypeAdapter, not a RecyclerView
     * adapter. It holds exactly one entry.
     */
    Items adapter;

    /**
     * Created in initView. onViewReady and onItemClick both dereference it, so they depend on
     * initView having run first.
     */
    PayService payService;

    @Override
    public final void initView(View contentView) {
        super.initView(contentView);

        payService = EthHttpClient.getAltInstance().retrofit.create(PayService.class);

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_select_payment_option);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The title bar's left view is routed to the activity's normal back handling. The
                // debouncing listener suppresses rapid repeat taps.
                getActivity().onBackPressed();
            }
        });

        // The key must match the one newInstance writes. getArguments() returns null if the
        // fragment was created without arguments, so this line requires creation through
        // newInstance.
        payInfo = (PayOrderInfo) getArguments().getSerializable("PAY_INFO");

        multiTypeAdapter = new MultiTypeAdapter();
        // Each PayTypeInfo row is rendered by PayTypeViewBinder, which reports taps to this
        // fragment.
        multiTypeAdapter.register(PayTypeInfo.class, new PayTypeViewBinder(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(multiTypeAdapter);

        adapter = new Items();
        // The order's payType is added as a single item. The registered type means it is expected
        // to be a PayTypeInfo.
        adapter.add(payInfo.payType);
        multiTypeAdapter.setItems(adapter);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();

        // Runs once the view is ready. A successful reply of true opens the already-paid dialog; a
        // reply of false shows nothing.
        payService.checkOrderPayStatus(payInfo.orderId).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    if (response.body()) {
                        // Confirming the dialog refreshes the order lists, shows the success page
                        // and closes the host with RESULT_OK.
                        DialogUtils2.createDialog(getContext(), R.string.dialog_title, R.string.text_shop_payed_order)
                                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                                    EventBus.getDefault().post(new Wrappers.ThirdBox(18));
                                    startActivity(new Intent(getContext(), PaySuccessActivity.class).putExtra("PAY_INFO", payInfo));
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }).show();
                    }
                } else {
                    try {
                        // For a non-2xx reply, the error body is parsed as ErrorResponse and its
                        // toString() is shown. An IOException while reading the body is swallowed,
                        // so the user sees nothing.
                        ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                        ToastUtils.showLong(error.toString());
                    } catch (IOException ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Use this to create the fragment, because initView reads the order from exactly this argument
     * key.
     */
    public static PayTypeFragment newInstance(PayOrderInfo payInfo) {
        PayTypeFragment fragment = new PayTypeFragment();
        BundleBuilder builder = new BundleBuilder();
        builder.bundle.putSerializable("PAY_INFO", payInfo);
        fragment.setArguments(builder.bundle);
        return fragment;
    }

    @Override
    public final void onItemClick(Object data) {

        PayTypeInfo payTypeInfo = (PayTypeInfo) data;

        // Taps are dispatched by comparing the tapped item's type string with the code of each
        // PayType constant. Only the WeChat branch starts any work.
        if (payTypeInfo.type.equals(PayType.STEP.code)) {
            if (getActivity() instanceof PayHostActivity) {
                // nothing is done here for step payments
            }
        } else if (payTypeInfo.type.equals(PayType.WECHATPAY.code)) {

            // The shared PaymentManager is created lazily on the first WeChat tap. Later taps
            // reuse it, including the context it was built with.
            if (PaymentManager.instance == null) {
                PaymentManager.instance = new PaymentManager(getContext(), "YOUR_WECHAT_APP_ID");
            }

            // WeChat payment has three steps: preOrder returns WechatPayParams for the order,
            // PaymentManager.pay runs the SDK, and onSuccess confirms with checkOrderPayStatus.
            payService.preOrder(payInfo.orderId).enqueue(new Callback<WechatPayParams>() {
                @Override
                public void onResponse(Call<WechatPayParams> call, Response<WechatPayParams> response) {
                    if (response.isSuccessful()) {
                        WechatPayParams payParams = response.body();
                        PaymentManager.instance.pay(payParams, new PaymentManager.PaymentListener() {
                            @Override
                            public void onSuccess() {
                                // SDK success alone does not close the screen. Only a status reply
                                // confirming payment posts the event, shows the success page and
                                // finishes the activity with RESULT_OK.
                                payService.checkOrderPayStatus(payInfo.orderId).enqueue(new Callback<Boolean>() {
                                    @Override
                                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                                        if (response.isSuccessful()) {
                                            // Boolean.TRUE.equals treats both false and a null
                                            // body as unpaid, so either case shows the failure
                                            // toast rather than the success page.
                                            if (Boolean.TRUE.equals(response.body())) {
                                                EventBus.getDefault().post(new Wrappers.ThirdBox(18));
                                                startActivity(new Intent(getContext(), PaySuccessActivity.class).putExtra("PAY_INFO", payInfo));
                                                getActivity().setResult(Activity.RESULT_OK);
                                                getActivity().finish();
                                            } else {
                                                ToastUtils.showLong(R.string.toast_pay_add_failure);
                                            }
                                        } else {
                                            try {
                                                ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                                                ToastUtils.showLong(error.toString());
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Boolean> call, Throwable t) {

                                    }
                                });
                            }

                            @Override
                            public void onError(int code) {
                                // SDK error code 1 gets its own message, and every other code
                                // shows the generic failure toast.
                                if (code == 1) {
                                    ToastUtils.showLong("请安装或升级微信客户端");
                                } else {
                                    ToastUtils.showLong(R.string.toast_pay_add_failure);
                                }
                            }
                        });
                    } else {
                        try {
                            ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                            ToastUtils.showLong(error.toString());
                        } catch (IOException ignored) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<WechatPayParams> call, Throwable t) {
                    // A network failure of preOrder shows the same generic failure toast as an SDK
                    // error.
                    ToastUtils.showLong(R.string.toast_pay_add_failure);
                }
            });


        } else if (payTypeInfo.type.equals(PayType.ALIPAY.code)) {
            // nothing is done here for Alipay
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_payment_type;
    }

    /**
     * This marker interface is tested against the host activity only in the step-payment branch of
     * onItemClick.
     */
    public interface PayHostActivity {
    }
}
