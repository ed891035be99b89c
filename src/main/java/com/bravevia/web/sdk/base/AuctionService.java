/*
 * Declares the auction HTTP endpoints as a Retrofit interface: item create, update and delete,
 * per-user listings, rooms, bids, deals, shelf status and collections. Paged lists carry their
 * cursor in the next-page-token header and return ApiResponse-wrapped PageResult objects. Calls
 * typed Void discard the response body.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.auction.bean.AuctionBid;
import com.bravevia.eth.auction.bean.AuctionDetail;
import com.bravevia.eth.auction.bean.AuctionHomePage;
import com.bravevia.eth.auction.bean.AuctionItemDetail;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.auction.bean.AuctionOffer;
import com.bravevia.eth.auction.bean.AuctionResult;
import com.bravevia.eth.goods.AuctionItem;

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

@SuppressWarnings("all")
public interface AuctionService {

    /**
     * Create and update send the same AuctionItem JSON body to one path and differ only by POST
     * versus PUT. A null body makes Retrofit throw before sending.
     */
    @POST("/v1/auction/item")
    Call<Void> createAuction(@Body AuctionItem model);

    @PUT("/v1/auction/item")
    Call<Void> updateAuction(@Body AuctionItem model);

    @DELETE("/v1/auction/item")
    Call<Void> deleteAuction(@Query("id") String id);

    @GET("/v1/auction/item")
    Call<AuctionItem> get(@Query("id") String id);

    /**
     * type is a primitive int, so it is always sent as a query parameter, even when it is 0.
     */
    @GET("/v1/auction/my")
    Call<ApiResponse<PageResult<AuctionItemDetail>>> my(@Header("next-page-token") String nextPageToken, @Query("type") int type);

    @GET("/v1/auction/user_list")
    Call<ApiResponse<PageResult<AuctionItemDetail>>> getUserList(@Header("next-page-token") String nextPageToken,
                                                                 @Query("shelf")  int shelf);

    @GET("/v1/auction/room")
    Call<AuctionDetail> room(@Query("id") String id);

    /**
     * Returns a plain list rather than a paged response, so no page token applies to the offers.
     */
    @GET("/v1/auction/bid")
    Call<List<AuctionOffer>> bid(@Query("id") String id);

    @GET("/v1/auction/latest/deal")
    Call<ApiResponse<PageResult<AuctionResult>>> latestDeal(@Header("next-page-token") String nextPageToken);

    @GET("/v1/auction/latest/bid")
    Call<ApiResponse<PageResult<AuctionBid>>> latestBid(@Header("next-page-token") String nextPageToken);

    /**
     * shelf is a boxed Boolean sent as true or false, and null leaves the field out. The shelf
     * filter of getUserList is an int instead.
     */
    @FormUrlEncoded
    @POST("/v1/auction/set_shelf_status")
    Call<Void> setOnSaleByGoodId(@Field("id") String id, @Field("shelf") Boolean shelf);

    /**
     * Neither all nor homePage takes a page token, so each can fetch only the page the server
     * returns without one.
     */
    @GET("/v1/auction/all")
    Call<ApiResponse<PageResult<AuctionLiveItem>>> all();

    @GET("/v1/auction/homepage")
    Call<ApiResponse<PageResult<AuctionHomePage>>> homePage();

    @FormUrlEncoded
    @POST("/v1/auction/goods_item")
    Call<String> createAuctionByGoodsItem(@Field("id") String id);

    @GET("/v1/auction/collect")
    Call<ApiResponse<PageResult<AuctionItemDetail>>> getCollect(@Header("next-page-token") String nextPageToken);

    @POST("/v1/auction/collect")
    Call<Void> createCollect();
}
