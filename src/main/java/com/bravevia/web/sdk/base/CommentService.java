/*
 * Declares the comment, evaluation, invitation and praise endpoints as a Retrofit interface.
 * Listings page through results with the next-page-token header and return ApiResponse-wrapped
 * PageResult objects. getCommentDetail fetches a single EvaluationThread by comment id.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.collect.EvaluationThread;
import com.bravevia.eth.collect.InviteRecord;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In the list queries below, a null goodsId or userId is left off the URL, and a null page token
 * leaves the header out.
 */
@SuppressWarnings("all")
public interface CommentService {

    //获取当前商品评价列表
    @GET("/v1/comment/goods/current")
    Call<ApiResponse<PageResult<EvaluationItem>>> getCurrent(
            @Query("goods_id") String goodsId,
            @Header("next-page-token") String nextPageToken);

    //获取评价列表
    @GET("/v1/comment/goods/all")
    Call<ApiResponse<PageResult<EvaluationItem>>> getAll(
            @Query("user_id") String userId,
            @Query("goods_id") String goodsId,
            @Header("next-page-token") String nextPageToken
    );

    //获取评论列表
    @GET("/v1/comment")
    Call<ApiResponse<PageResult<EvaluationItem>>> getComment(
            @Header("next-page-token") String nextPageToken
    );

    @FormUrlEncoded
    @POST("/v1/comment/invite")
    Call<Void> postCommentInvite(@Field("user_id") String userId,
                                 @Field("goods_id") String goodsId);

    @GET("/v1/comment/invite")
    Call<ApiResponse<PageResult<InviteRecord>>> getCommentInvite(@Header("next-page-token") String nextPageToken);

    @GET("/v1/comment/invited")
    Call<ApiResponse<PageResult<InviteRecord>>> getCommentInvited(@Header("next-page-token") String nextPageToken);

    /**
     * goods_id and comment go as URL-encoded form fields, and a null parent omits that field
     * entirely.
     */
    @FormUrlEncoded
    @POST("/v1/comment/goods")
    Call<Void> createGoodsComment(@Field("goods_id") String goodsId,
                                  @Field("comment") String comment,
                                  @Field("parent") String parent);

    @GET("/v1/comment/detail")
    Call<EvaluationThread> getCommentDetail(@Query("comment_id") String commentId);

    /**
     * checkPraise sends the object_type and object_id pair as query parameters on a GET.
     * togglePraise sends the same pair as form fields on a POST to the same path, and both return
     * a Boolean.
     */
    @GET("/v1/comment/praise")
    Call<Boolean> checkPraise(@Query("object_type") Integer object_type,
                              @Query("object_id") String object_id);

    @FormUrlEncoded
    @POST("/v1/comment/praise")
    Call<Boolean> togglePraise(@Field("object_type") Integer object_type,
                               @Field("object_id") String object_id);

    /**
     * Deletion keys on comment_id, the same parameter name getCommentDetail uses.
     */
    @DELETE("/v1/comment")
    Call<Void> deleteComment(@Query("comment_id") String commentId);

    /**
     * Identifies the invite by invite_id, not by the user and goods pair used to create it.
     */
    @FormUrlEncoded
    @POST("/v1/comment/invite/ignore")
    Call<Void> ignoreCommentInvite(@Field("invite_id") String id);

    @GET("/v1/comment/my")
    Call<ApiResponse<PageResult<EvaluationItem>>> getMyComment(@Header("next-page-token") String nextPageToken);
}
