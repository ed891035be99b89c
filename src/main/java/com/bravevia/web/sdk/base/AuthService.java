/*
 * Declares the sign-in and account endpoints under /sso, plus user blocking under /user, as a
 * Retrofit interface. Form-encoded calls send their arguments as URL-encoded fields, and register
 * serializes a RegisterRequest body. register, login, openLogin and getUser each return a
 * UserInfo.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.UserProfile;
import com.bravevia.eth.model.profile.RegisterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings("all")
public interface AuthService {

    /**
     * Returns the raw ApiResponse type with no type argument.
     */
    @POST("/sso/test")
    Call<ApiResponse> test();

    /**
     * The token travels as a query parameter on the URL, not in a header.
     */
    @GET("/sso/verify")
    Call<ApiResponse<Boolean>> verify(@Query("token") String token);

    /**
     * sendSMS and checkSMS both send the same int type field. Because it is a primitive, it cannot
     * be null and is always present.
     */
    @FormUrlEncoded
    @POST("/sso/app/send_sms")
    Call<Void> sendSMS(@Field("phone_number") String phone,
                       @Field("type") int type);

    @FormUrlEncoded
    @POST("/sso/app/check_sms")
    Call<PhoneToken> checkSMS(@Field("phone_number") String phone,
                              @Field("type") int type,
                              @Field("code") String code);

    @POST("/sso/app/register")
    Call<UserInfo> register(@Body RegisterRequest request);

    @FormUrlEncoded
    @POST("/sso/app/login")
    Call<UserInfo> login(@Field("phone_number") String number,
                         @Field("password") String pass);

    @FormUrlEncoded
    @POST("/sso/app/account_open_login")
    Call<UserInfo> openLogin(@Field("catalog") String catalog,
                             @Field("open_info") String open_info);

    @FormUrlEncoded
    @POST("/sso/app/update_open_user_nickname")
    Call<Void> changeOpenLoginUserNickname(@Field("open_info") String open_info);

    @FormUrlEncoded
    @POST("/sso/app/account_password_forgot")
    Call<Void> resetPwd(@Field("password") String pass, @Field("token") String token);

    @POST("/sso/app/verify")
    Call<Void> appVerifyToken();

    @FormUrlEncoded
    @POST("/sso/app/check_phone")
    Call<Void> checkPhoneCanRegister(@Field("phone_number") String number);

    /**
     * Blocking posts the other user's id as blockUserId, while unblocking sends an id query
     * parameter, so the two parameter names differ.
     */
    @FormUrlEncoded
    @POST("/user/block")
    Call<Void> createAuthUserBlock(@Field("blockUserId") String blockUserId);

    @DELETE("/user/block")
    Call<Void> deleteAuthUserBlock(@Query("id") String id);

    /**
     * A null token leaves the next-page-token header out.
     */
    @GET("/user/block/list")
    Call<ApiResponse<PageResult<UserProfile>>> getAuthUserBlockList(@Header("next-page-token") String nextPageToken);

    @GET("/sso/app/get_user")
    Call<UserInfo> getUser();
}
