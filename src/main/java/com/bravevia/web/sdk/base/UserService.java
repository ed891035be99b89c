/*
 * Declares Retrofit endpoints for the user's profile settings, follow relations, rankings, user
 * search and lookup, phone data, seller application and protocol texts. Each method returns an
 * unexecuted Call. Responses come either wrapped in ApiResponse or as a bare model, String or
 * Boolean, so unwrapping differs per method. Paged lists send the next-page-token header and leave
 * it off when the token is null. Setters are form posts, where a null argument drops its field.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model.profile.AuthorInfo;
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.model.profile.SellerInfo;
import com.bravevia.eth.model.profile.UserPoints;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.model.profile.UserStats;
import com.bravevia.eth.model.ShopInfo;
import com.bravevia.eth.model.UserInfo;
import com.bravevia.eth.model.entity.pay.WechatPayParams;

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
 * Overloaded names split by HTTP method or path. nickname and userPhone read with a GET when
 * called without an argument, and write when given one, as a form POST and a JSON PUT body
 * respectively. applySeller GETs the application and PUTs a SellerInfo body. getFollowed and
 * getFansList go to the /query sub-paths when given a user id. follow and unFollow share
 * /v1/user/follow, but follow sends id in a form body while unFollow sends it as a query
 * parameter. getRank names a fully qualified UserInfo from a different package than the imported
 * one used by getSpecialist.
 */
public interface UserService {
    /**
     * 保存用户信息
     */
    @POST("/v1/user/open_user")
    @FormUrlEncoded
    Call<ApiResponse<Boolean>>  openUser(@Field("username") String username,@Field("avatar") String avatar);

    /**
     * 获取登录绑定状态
     */
    @GET("/v1/user/bind")
    Call<Boolean> getBind();

    /**
     * 获取status
     */
    @GET("/v1/user/status")
    Call<ApiResponse<UserStats>> getApiUserStatus();

    /**
     * 获取积分
     */
    @GET("/v1/user/points")
    Call<UserPoints> getApiUserPoints();

    /**
     * 通过id获取可查看的用户
     */
    @GET("/v1/user/artist")
    Call<UserProfile> getApiArtist(@Query("artist_id") String artist_id);

    /**
     * 设置居住城市
     */
    @POST("/v1/user/city")
    @FormUrlEncoded
    Call<Void> city(@Field("city") String city);

    /**
     * 设置头像
     */
    @POST("/v1/user/avatar")
    @FormUrlEncoded
    Call<UserProfile> avatar(@Field("avatar") String avatar);

    /**
     * 设置昵称
     */
    @POST("/v1/user/nickname")
    @FormUrlEncoded
    Call<Void> nickname(@Field("nickname") String nickname);

    /**
     * 获取昵称
     */
    @GET("/v1/user/nickname")
    Call<String> nickname();

    /**
     * 设置手机号
     */
    @POST("/v1/user/change_phone")
    @FormUrlEncoded
    Call<Void> changePhone(@Field("phone") String phone, @Field("password") String password);

    /**
     * 设置个性签名
     */
    @POST("/v1/user/signature")
    @FormUrlEncoded
    Call<Void> signature(@Field("signature") String signature);

    /**
     * 获取关注列表
     */
    @GET("/v1/user/followed")
    Call<ApiResponse<PageResult<ShopInfo>>> getFollowed(@Header("next-page-token") String pageId);

    /**
     * 获取粉丝列表
     */
    @GET("/v1/user/fans")
    Call<ApiResponse<PageResult<ShopInfo>>> getFansList(@Header("next-page-token") String pageId);

    /**
     * 获取粉丝列表
     */
    @GET("/v1/user/fans/query")
    Call<ApiResponse<PageResult<ShopInfo>>> getFansList(@Header("next-page-token") String pageId, @Query("user_id") String fans_id);

    /**
     * 查询他人关注列表
     */
    @GET("/v1/user/followed/query")
    Call<ApiResponse<PageResult<ShopInfo>>> getFollowed(@Header("next-page-token") String pageId,@Query("user_id") String user_id);


    /**
     * 获取专家列表
     */
    @GET("/v1/user/specialist")
    Call<ApiResponse<PageResult<UserInfo>>> getSpecialist(@Header("next-page-token") String pageId);

    /**
     * 关注
     */
    @POST("/v1/user/follow")
    @FormUrlEncoded
    Call<Void> follow(@Field("id") String id);

    /**
     * 取关
     */
    @DELETE("/v1/user/follow")
    Call<Void> unFollow(@Query("id") String id);

    /**
     * 获取成长榜
     */
    @GET("/v1/user/rank")
    Call<ApiResponse<PageResult<com.bravevia.eth.g.model.UserInfo>>> getRank(@Header("next-page-token") String pageId);

    /**
     * 查询用户
     */
    @GET("/v1/user/query")
    Call<ApiResponse<PageResult<UserProfile>>> queryUser(@Query("content") String content, @Header("next-page-token") String pageId);

    /**
     * 获取用户中心
     */
    @GET("/v1/user/center")
    Call<AuthorInfo> getUserCenter(@Query("id") String id);

    /**
     * 设置用户手机信息
     */
    @PUT("/v1/user/phone")
    Call<Void> userPhone(@Body PhoneLoginRequest loginRequest);

    /**
     * 获取用户手机信息
     */
    @GET("/v1/user/phone")
    Call<PhoneLoginRequest> userPhone();

    /**
     * 申请卖家预支付
     */
    @GET("/v1/user/apply_seller/pre_pay")
    Call<WechatPayParams> applySellerPrePay();

    /**
     * 查询卖家申请信息
     */
    @GET("/v1/user/apply_seller")
    Call<SellerInfo> applySeller();

    /**
     * 申请卖家
     */
    @PUT("/v1/user/apply_seller")
    Call<Void> applySeller(@Body SellerInfo sellerInfo);

    /**
     *  卖家须知
     */
    @GET("/v1/protocol/seller")
    Call<ApiResponse<String>> protocalSeller();

    /**
     *  买家须知
     */
    @GET("/v1/protocol/user")
    Call<ApiResponse<String>> protocalUser();

    /**
     *  卖家同意
     */
    @POST("/v1/protocol/approve")
    Call<ApiResponse<String>> protocalApprove();
}
