package com.bravevia.eth.pay.sdk;

import android.content.Context;

import com.tencent.b.a.f.c_2;
import com.tencent.b.a.f.f;

import com.bravevia.eth.model.entity.pay.WechatPayParams;

/**
 * 持有微信接口、支付参数及支付回调
 */
public final class PaymentManager {
    /**
     * Never assigned in this class; it stays null unless set from outside.
     */
    public static PaymentManager instance;

    public c_2 api;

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
        api = f.a(context, null, true);
        api.a(key);
    }
}
