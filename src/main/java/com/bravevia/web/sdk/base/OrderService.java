/*
 * Declares Retrofit HTTP endpoints for orders, order payment, ratings, shipping, tracking and
 * refund handling. Retrofit builds the implementation, and each method only returns an unexecuted
 * Call, which the caller must execute or enqueue once. Paged lists take the next-page-token
 * header, and a null token leaves that header off. Most write calls are form-encoded: a null boxed
 * argument drops its field, while primitive int arguments are always sent, and list fields repeat
 * the field name once per element. Some responses arrive in an ApiResponse envelope and others as
 * a bare model, so callers unwrap them per method.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model2.UserInfo;
import com.bravevia.eth.order2.ItemNote;
import com.bravevia.eth.order2.Order;
import com.bravevia.eth.order2.OrderWrapper;
import com.bravevia.eth.order2.RefundDetail;
import com.bravevia.eth.order2.RefundOrder;
import com.bravevia.eth.order2.RefundRequest;
import com.bravevia.eth.order2.Tracking;
import com.bravevia.eth.g.model.OrderCounts;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.model.entity.cart.CartBalanceRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Several Java names are overloaded onto different requests, so the argument list picks the
 * endpoint. orderShip with one id is a GET of shipping info, while the four-argument form posts
 * it. add with form fields posts single-item data, while add with a cart list PUTs a JSON body.
 * refundApply with many fields posts to /v1/refund/apply, and its one-id form posts to
 * /v1/refund/apply_again. The two refundSend forms post to /v1/refund/disallow and
 * /v1/refund/send. Every path starts with a slash, so it resolves from the host root and ignores
 * any path in the base URL.
 */
public interface OrderService {
    /**
     * 获取订单列表
     * @param status 订单状态
     * @param pageToken 下一页分页标识
     */
    @GET("/v1/order")
    Call<ApiResponse<PageResult<Order>>> listByStatus(@Header("next-page-token") String pageToken, @Query("status") Integer status);

    /**
     * 获取订单列表
     * @param status 订单状态
     * @param pageToken 下一页分页标识
     * @param userType 用户类型
     */
    @GET("/v1/order")
    Call<ApiResponse<PageResult<Order>>> listByStatusAndUserType(@Header("next-page-token") String pageToken,@Query("status") Integer status, @Query("user_type") Integer userType);

    /**
     * 新增订单
     * @param auction_item_id 拍品id
     * @param message  留言
     * @param address_id 地址id
     */
    @FormUrlEncoded
    @POST("/v1/order")
    Call<Void> add(@Field("auction_item_id") String auction_item_id, @Field("message") String message, @Field("address_id") String address_id);

    /**
     * 根据购物车条目新增订单
     */
    @PUT("/v1/order")
    Call<Void> add(@Body List<CartBalanceRequest> requestList);

    /**
     * 删除订单
     * @param orderId 订单id
     */
    @DELETE("/v1/order")
    Call<Void> delete(@Query("order_id") String orderId);

    /**
     * 取消订单
     * @param orderId 订单id
     */
    @FormUrlEncoded
    @POST("/v1/order/cancel")
    Call<Void> cancel(@Field("order_id") String orderId);

    /**
     * 确认订单
     * @param orderId 订单id
     */
    @FormUrlEncoded
    @POST("/v1/order/confirm")
    Call<Void> confirm(@Field("order_id") String orderId);

    /**
     * 描述信息
     * @param orderId 订单id
     * @param notes 订单描述
     */
    @POST("/v1/order/notes")
    @FormUrlEncoded
    Call<Void> notes(@Field("order_id") String orderId, @Field("notes") String notes);

    /**
     * 根据订单ID查询订单详情
     * @param orderId 订单id
     */
    @GET("/v1/order/detail")
    Call<ApiResponse<OrderWrapper>> orderDetail(@Query("order_id") String orderId);

    /**
     * 查询订单物流信息
     * @param orderId 订单id
     */
    @GET("/v1/order/ship")
    Call<ShippingInfo> orderShip(@Query("order_id") String orderId);

    /**
     * 查看各状态订单数量
     */
    @GET("/v1/order/count")
    Call<OrderCounts> orderCount(@Query("user_type") Integer user_type);

    /**
     * 订单物流申请
     * @param orderId 订单id
     * @param shipId 物流id
     * @param shipName 快递公司
     * @param packId 包裹号
     */
    @FormUrlEncoded
    @POST("/v1/order/ship")
    Call<Void> orderShip(@Field("order_id") String orderId, @Field("ship_id") String shipId, @Field("ship_name") String shipName, @Field("pack_id") String packId );


    /**
     * 提交订单评论
     * @param id 订单id/商品id
     * @param content 内容
     * @param level 等级
     */
    @FormUrlEncoded
    @POST("/v1/order/rate")
    Call<Void> orderRate(@Field("id") String id, @Field("content") String content, @Field("level") int level);

    /**
     * 批量提交订单评论
     */
    @PUT("/v1/order/rate")
    Call<Void> orderRate(@Body List<ItemNote> itemNotes);

    /**
     * 订单ID查看商品评论
     * @param orderId 订单id
     * @param pageId 下一页分页标识
     */
    @GET("/v1/order/rate")
    Call<ApiResponse<PageResult<ItemNote>>> orderRateByOrderId(@Header("next-page-token") String pageId, @Query("order_id") String orderId);

    /**
     * 商品ID查看商品评论
     * @param pageId 下一页分页标识
     * @param idd 商品id
     */
    @GET("/v1/order/rate")
    Call<ApiResponse<PageResult<ItemNote>>> orderRateById(@Header("next-page-token") String pageId, @Query("id") String idd);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("/v1/order/pay")
    Call<ApiResponse<Object>> pay(@Field("amount") Long amount, @Field("balance_id") String balance_id,@Field("type") Integer type);

    /**
     * 获取支付信息
     */
    @GET("/v1/order/pay_info")
    Call<ApiResponse<Object>> payinfo(@Query("order_id") String order_id,@Query("realpay") Long realpay);

    /**
     * Form post of order_id and realpay to /v1/order/address; the result is an ApiResponse<Void>,
     * so only the envelope's status fields carry meaning. realpay is a boxed Long, and when it is
     * null Retrofit omits the field rather than sending an empty value. By contrast, payResult
     * takes realpay as a String query parameter, so the same amount must be turned into text
     * there.
     */
    @FormUrlEncoded
    @POST("/v1/order/address")
    Call<ApiResponse<Void>> address(@Field("order_id") String order_id,@Field("realpay") Long realpay);

    /**
     * 获取支付结果
     */
    @GET("/v1/order/pay_result")
    Call<ApiResponse<Integer>> payResult(@Query("order_id") String order_id, @Query("realpay") String realpay);

    /**
     * Posts order_id and realpay to /v1/order/delay. It differs from delaypay further down only in
     * its path, since delaypay posts the same two fields to /v1/order/delaypay, so choose the
     * method by the endpoint the server expects. A null order_id drops that field too, leaving
     * only realpay in the form.
     */
    @FormUrlEncoded
    @POST("/v1/order/delay")
    Call<ApiResponse<Void>> delay(@Field("order_id") String order_id,@Field("realpay") Long realpay);

    /**
     * Posts order_id and realpay to /v1/order/evaluate and expects an ApiResponse<Void>. It takes
     * the same pair of fields as address, delay and delaypay. Unlike orderRate, it sends no
     * content or level fields, so its argument list must not be confused with the rating posts.
     */
    @FormUrlEncoded
    @POST("/v1/order/evaluate")
    Call<ApiResponse<Void>> evaluate(@Field("order_id") String order_id,@Field("realpay") Long realpay);

    /**
     * 订单完成后的退款申请
     */
    @POST("/v1/refund/apply")
    @FormUrlEncoded
    Call<RefundRequest> refundApply(@Field("amount") Long amount, @Field("explain") String explain, @Field("order_id") String orderId, @Field("order_item_id") String orderItemId, @Field("pictures") List<String> pictures, @Field("reasons") String reasons, @Field("refund_type") int refundType);

    /**
     * 同意退款请求
     * 卖家同意退款
     */
    @POST("/v1/refund/allow")
    @FormUrlEncoded
    Call<Void> refundAllow(@Field("refund_order_id") String refundOrderId, @Field("address_id")String address_id);
    /**
     * 同意退款请求
     */
    @POST("/v1/refund/allow")
    @FormUrlEncoded
    Call<ApiResponse<RefundOrder>> refundAllow(@Field("refund_order_id") String refundOrderId );

    /**
     * 不同意退款请求
     */
    @POST("/v1/refund/disallow")
    @FormUrlEncoded
    Call<ApiResponse<RefundOrder>> refundSend(@Field("refund_order_id") String refundOrderId, @Field("pictures") List<String> pictures, @Field("reason") String reason );


    /**
     * 买家物流信息填写
     * 发货信息填写
     */
    @POST("/v1/refund/send")
    @FormUrlEncoded
    Call<Void> refundSend(@Field("refund_order_id") String refundOrderId, @Field("logistics_name") String logistics_name, @Field("logistics_id") String logistics_id, @Field("ship_id") String ship_id);

    /**
     * 卖家确认退款
     */
    @POST("/v1/refund/confirm")
    @FormUrlEncoded
    Call<Void> refundConfirm(@Field("refund_order_id") String refundOrderId);

    /**
     * 卖家拒绝退款请求
     */
    @POST("/v1/refund/refuse")
    @FormUrlEncoded
    Call<Void> refundRefuse(@Field("refund_order_id") String refundOrderId, @Field("pictures") List<String> pictures, @Field("reason") String reason);

    /**
     * 获取订单退款详情
     */
    @GET("/v1/refund/detail")
    Call<RefundOrder> refundDetailByOrderItemId(@Query("order_item_id") String orderItemId);

    /**
     * 退款订单列表
     */
    @GET("/v1/refund/list")
    Call<ApiResponse<PageResult<RefundDetail>>> refundList(@Header("next-page-token") String pageToken,@Query("user_type") int user_type);

    /**
     * 退款订单列表
     */
    @GET("/v1/refund/list")
    Call<ApiResponse<PageResult<RefundDetail>>> refundList(@Header("next-page-token") String pageToken,@Query("user_type") int user_type, @Query("status")int status,@Query("item_title") int item_title, @Query("seller_id") String seller_id);

    /**
     * 获取售后物流退货信息
     * 售后订单详情获取退货信息
     */
    @GET("/v1/refund/ship")
    Call<ShippingInfo> refundship(@Query("refund_order_id") String refundOrderId);

    /**
     * 仓库地址获取
     */
    @GET("/v1/warehouse/address")
    Call<ApiResponse<Address>> warehouseAddress();

    /**
     * 仓库退货提示语
     */
    @GET("/v1/ship/warehouse_tips")
    Call<ApiResponse<String>> warehouseTips();

    /**
     * 发货通知
     */
    @POST("/v1/order/remind_send")
    @FormUrlEncoded
    Call<Void> remindSend(@Field("order_id") String refundOrderId);

    /**
     * 物流轨迹
     */
    @GET("/v1/shipments/trace")
    Call<ApiResponse<Tracking>> traceByOrderId(@Query("order_id") String refundOrderId);

    /**
     * 物流轨迹
     */
    @GET("/v1/shipments/trace")
    Call<ApiResponse<Tracking>> traceByOutId(@Query("out_id") String out_id);

    /**
     * 更改实付款
     */
    @POST("/v1/order/change_real_pay")
    @FormUrlEncoded
    Call<Void> changeRealPay(@Field("order_id") String refundOrderId,@Field("real_pay") Long real_pay);

    /**
     * 关闭订单
     */
    @POST("/v1/order/close")
    @FormUrlEncoded
    Call<Void> close(@Field("order_id") String refundOrderId);

    /**
     * Like delay, this sends both values as form fields; a realpay of 0 is still sent as "0",
     * because only null drops a field. The returned Call may be executed or enqueued once. To
     * resend the same request, clone it, because Retrofit rejects a second execution of one Call.
     */
    @POST("/v1/order/delaypay")
    @FormUrlEncoded
    Call<ApiResponse<Void>> delaypay(@Field("order_id") String order_id, @Field("realpay") Long realpay);

    //获取快递公司
    @GET("/v1/order/ship/express")
    Call<ApiResponse<PageResult<UserInfo>>> express();

    //取消退货申请
    @POST("/v1/refund/cancel")
    @FormUrlEncoded
    Call<Void> refundCancel(@Field("refund_order_id") String refundOrderId);

    //重新申请/发起退货申请
    @POST("/v1/refund/apply_again")
    @FormUrlEncoded
    Call<RefundRequest> refundApply(@Field("refund_order_id") String refundOrderId);

    //根据退款单id获取退款详情
    @GET("/v1/refund/detail")
    Call<RefundOrder> refundDetailById(@Query("refund_order_id") String refundOrderId);

    //卖家退款申请
    @POST("/v1/refund/customer/apply")
    @FormUrlEncoded
    Call<ApiResponse<RefundOrder>> refundCustomerApply(@Field("refund_order_id") String refundOrderId, @Field("pictures") List<String> pictures, @Field("reason") String reason);

    //卖家退货订单详情
    @POST("/v1/refund/customer/detail")
    @FormUrlEncoded
    Call<ApiResponse<RefundOrder>> refundCustomerDetail(@Field("refund_order_id") String refundOrderId);

    //卖家撤销退款申请
    @POST("/v1/refund/customer/cancel")
    @FormUrlEncoded
    Call<ApiResponse<RefundOrder>> refundCustomerCancel(@Field("refund_order_id") String refundOrderId);
}
