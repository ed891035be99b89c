/*
 * Retrofit endpoints under /v1/wechat/pay, keyed by order_id: preOrder returns the pay parameters,
 * checkOrderPayStatus returns a bare Boolean, and status is a GET whose response body is
 * discarded.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.model.entity.pay.WechatPayParams;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PayService {

    /**
     * 微信支付预支付请求
     */
    @POST("/v1/wechat/pay/pre_order")
    @FormUrlEncoded
    Call<WechatPayParams> preOrder(@Field("order_id") String order_id);

    /**
     * 查询订单支付状态
     */
    @POST("/v1/wechat/pay/check_pay")
    @FormUrlEncoded
    Call<Boolean> checkOrderPayStatus(@Field("order_id") String order_id);

    /**
     * 微信支付状态接口
     */
    @GET("/v1/wechat/pay/status")
    Call<Void> status();

}
