package com.bravevia.eth.pay.sdk;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bravevia.eth.model.entity.pay.WechatPayParams;

/**
 * 持有微信接口、支付参数及支付回调
 */
public final class PaymentManager {
    /**
     * Never assigned in this class; it stays null unless set from outside.
     */
    public static PaymentManager instance;

    public IWXAPI api;

    public WechatPayParams info;

    public PaymentListener listener;


    public interface PaymentListener {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败
         *
         * @param error code
         */
        void onError(int error);
    }

    /**
     * The key is handed to api right after api is created; api is null until then.
     */
    public PaymentManager(Context context, String key) {
        api = WXAPIFactory.createWXAPI(context, null, true);
        api.registerApp(key);
    }

    /**
     * Hands the pre-order parameters to the WeChat client. Without an installed client the
     * listener gets error 1; a request the SDK refuses gets error 2. The result of a request that
     * was sent arrives later through the WeChat callback, which reports to listener.
     */
    public void pay(WechatPayParams params, PaymentListener listener) {
        this.info = params;
        this.listener = listener;
        if (!api.isWXAppInstalled()) {
            listener.onError(1);
            return;
        }
        PayReq req = new PayReq();
        req.appId = params.appId;
        req.partnerId = params.partnerId;
        req.prepayId = params.prePayId;
        req.nonceStr = params.nonceStr;
        req.timeStamp = params.timestamp;
        req.packageValue = params.packageName;
        req.sign = params.sign;
        if (!api.sendReq(req)) {
            listener.onError(2);
        }
    }
}
