/*
 * Declares notification endpoints as a Retrofit interface: a MessageCount, per-category paged
 * listings, marking read one by one or per category, and deletion. Messages and trade list as
 * Article pages, while follows, comment and praise list as ChatMessage pages.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Article;
import com.bravevia.eth.model2.ChatMessage;
import com.bravevia.eth.model2.MessageCount;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings("all")
public interface NotifyMsgService {
    @GET("/v1/notify/count")
    Call<MessageCount> notifyCount();

    /**
     * Fetches one ChatMessage by an id query parameter.
     */
    @GET("/v1/notify/news")
    Call<ChatMessage> notifyNewsTypedMessage(@Query("id") String id);

    @GET("/v1/notify/messages")
    Call<ApiResponse<PageResult<Article>>> notifyMessages(@Header("next-page-token") String nextPageToken);

    @GET("/v1/notify/follows")
    Call<ApiResponse<PageResult<ChatMessage>>> notifyFollows(@Header("next-page-token") String nextPageToken);

    @GET("/v1/notify/comment")
    Call<ApiResponse<PageResult<ChatMessage>>> notifyComment(@Header("next-page-token") String nextPageToken);

    @GET("/v1/notify/trade")
    Call<ApiResponse<PageResult<Article>>> notifyTrade(@Header("next-page-token") String nextPageToken);

    @GET("/v1/notify/praise")
    Call<ApiResponse<PageResult<ChatMessage>>> notifyPraise(@Header("next-page-token") String nextPageToken);

    /**
     * Retrofit repeats the ids field once per list element. An empty list sends no fields, and
     * null elements are skipped.
     */
    @FormUrlEncoded
    @POST("/v1/notify/read")
    Call<Void> notifyRead(@Field("ids") List<String> ids);

    @FormUrlEncoded
    @POST("/v1/notify/typed/read")
    Call<Void> notifyTypedRead(@Field("ids") List<String> ids);

    /**
     * Each per-category read-all call posts with no parameters, so no fields are sent.
     */
    @POST("/v1/notify/messages/read")
    Call<Void> notifyMessagesAllRead();

    @POST("/v1/notify/follows/read")
    Call<Void> notifyFollowsAllRead();

    @POST("/v1/notify/comment/read")
    Call<Void> notifyCommentAllRead();

    @POST("/v1/notify/praise/read")
    Call<Void> notifyPraiseAllRead();

    @POST("/v1/notify/trade/read")
    Call<Void> notifyTradeAllRead();

    /**
     * Typed and plain notifications are deleted through separate paths, each keyed by an id query
     * parameter.
     */
    @DELETE("/v1/notify/typed")
    Call<Void> notifyTypedDelete(@Query("id") String id);

    @DELETE("/v1/notify")
    Call<Void> notifyDelete(@Query("id") String id);

}
