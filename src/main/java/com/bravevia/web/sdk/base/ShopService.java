/*
 * Declares Retrofit endpoints for goods, comments, favourites, images, the shopping cart, history,
 * search, recommendations and listing order. Paged lists send the next-page-token header, except
 * getGoodsItemList, which sends its token as the page_token query parameter; a null token omits it
 * either way. getEthGoodsDetailObservable returns an RxJava Observable, which needs an RxJava call
 * adapter registered on the Retrofit instance, while the other methods return a Call. Cart and
 * goods writes send JSON bodies through @Body, so the configured converter must be able to
 * serialize those models.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.collect.GoodsShopItem;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.entity.cart.CartItemRequest;
import com.bravevia.eth.model.entity.cart.CartBalanceResponse;
import com.bravevia.eth.model.entity.cart.CartItemUpdate;
import com.bravevia.eth.model.entity.cart.CartSelectionRequest;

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
 * Overloads map to distinct requests by their arguments. cartItemCount with no argument sends no
 * good_id, and with goodId it adds good_id, where a null goodId also leaves it out.
 * getUserGoodsItemList hits /v1/goods/list when given user_id and /v1/goods/user_list when given
 * on_sale_type. List parameters repeat their name once per element: deleteByIds sends
 * good_ids=a&good_ids=b, setOnSaleByGoodIds and the cart batch calls do the same in the form body,
 * and getRecommendGood repeats category. An empty list sends no such parameter at all.
 */
public interface ShopService {

    /**
     * 获取商品评论列表
     */
    @GET("/v1/goods/comment")
    Call<ApiResponse<PageResult<Object>>> getComment(@Header("next-page-token") String pageId);

    /**
     * 创建评论
     * @param goodId 商品id
     * @param parentId 父评论id
     * @param content 评论内容
     */
    @FormUrlEncoded
    @POST("/v1/goods/comment")
    Call<ApiResponse<Void>> createComment(@Header("next-page-token") String pageId, @Field("goods_id") String goodId, @Field("parent_id") String parentId, @Field("content") String content);

    /**
     * 删除评论
     * @param id 评论id
     */
    @DELETE("/v1/goods/comment")
    Call<ApiResponse<Void>> deleteComment(@Query("id") String id);

    /**
     * 获取收藏列表
     */
    @GET("/v1/goods/collect")
    Call<ApiResponse<PageResult<GoodsShopItem>>> getCollect(@Header("next-page-token") String pageId);

    /**
     * 创建收藏
     */
    @FormUrlEncoded
    @POST("/v1/goods/collect")
    Call<Boolean> createCollect(@Field("goods_id") String goodsId);


    /**
     * 获取图片列表
     */
    @GET("/v1/goods/image")
    Call<ApiResponse<PageResult<String>>> getImageStringList(@Query("good_id") String goodId);


    /**
     * 获取图片列表
     */
    @GET("/v1/goods/image_list")
    Call<ApiResponse<List<Attachment>>> getImageStringListWithoutPage(@Query("good_id") String goodId);

    /**
     * 获取odos详情(新商品)
     */
    @GET("/v1/goods/detail")
    io.reactivex.Observable<ApiResponse<Goods>> getEthGoodsDetailObservable(@Query("id") String id);

    /**
     * 获取odos详情(新商品)
     */
    @GET("/v1/goods/detail")
    Call<Goods> getEthGoodsDetail(@Query("id") String id);


    /**
     * 获取odos(新商品)
     */
    @GET("/v1/goods")
    Call<ApiResponse<PageResult<Goods>>> getEthGoods(@Header("next-page-token") String pageId);

    /**
     * 获取cms商品列表
     */
    @GET("/v1/item/list")
    Call<ApiResponse<PageResult<ShareItem>>> getGoodsItemList(@Query("aid") Long aid,@Query("tag") String tag,@Query("type") Integer type, @Query("order") Integer order,@Query("page_token") String page_token);


    /**
     * 获取用户商品列表
     */
    @GET("/v1/goods/list")
    Call<ApiResponse<PageResult< ShareItem>>> getUserGoodsItemList(@Header("next-page-token") String pageId, @Query("user_id") String userId);

    /**
     * 获取我的商品列表
     */
    @GET("/v1/goods/user_list")
    Call<ApiResponse<PageResult<Product>>> getUserGoodsItemList(@Header("next-page-token") String pageId, @Query("on_sale_type") int on_sale_type);


    /**
     * 更新商品
     */
    @PUT("/v1/goods")
    Call<Void> updateEthGoods(@Body Goods goods);

    /**
     * 创建商品
     */
    @POST("/v1/goods")
    Call<Goods> createEthGoods(@Body Goods goods);
    /**
     * Set the shelf status of products
     */
    @FormUrlEncoded
    @POST("/v1/goods/set_shelf_status")
    Call<Void> setOnSaleByGoodIds(@Field("good_ids") List<String> goodIds, @Field("shelf") Boolean shelf);

    /**
     * Set the shelf status of a product
     */
    @FormUrlEncoded
    @POST("/v1/goods/set_shelf_status")
    Call<Void> setOnShelfByGoodId(@Field("good_id") String goodId, @Field("shelf") Boolean shelf);

    /**
     * Delete Products by good_id
     */
    @DELETE("/v1/goods")
    Call<Void> deleteById(@Query("good_id") String goodId);
    /**
     * Delete Products by ids
     */
    @DELETE("/v1/goods")
    Call<Void> deleteByIds(@Query("good_ids") List<String> goodIds);

    /**
     * 删除收藏
     * @param id 收藏id
     */
    @DELETE("/v1/goods/collect")
    Call<Void> deleteCollect(@Query("id") String id);

    /************************购物车相关接口*************************/

    /**
     * 购物车试算接口
     */
    @POST("/v1/cart/balance")
    Call<ApiResponse<Object>> cartBalance(@Body List<CartItemRequest> items);

    /**
     * 购物车item总数量接口
     */
    @GET("/v1/cart/item_count")
    Call<Integer> cartItemCount();

    /**
     * 购物车item数量接口，不传good_id为总数量
     */
    @GET("/v1/cart/item_count")
    Call<Integer> cartItemCount(@Query("good_id") String goodId);

    /**
     * 购物车编辑接口
     * @param item_id 商品id
     * @param quantity 商品数量
     */
    @FormUrlEncoded
    @POST("/v1/cart/quantity_update")
    Call<ApiResponse<Void>> cartQuantityUpdate(@Field("item_id") String item_id, @Field("quantity") Integer quantity);

    /**
     * 批量商品添加接口
     */
    @POST("/v1/cart/batch_add")
    Call<List<String>> cartBatchAdd(@Body List<CartItemUpdate> items);

    /**
     * 批量商品删除接口
     */
    @POST("/v1/cart/batch_delete")
    @FormUrlEncoded
    Call<ApiResponse<Void>> cartBatchDelete(@Field("item_ids") List<String> items);

    /**
     * 批量商品选择接口
     */
    @POST("/v1/cart/select")
    Call<ApiResponse<Void>> cartSelect(@Body CartSelectionRequest items);

    /**
     * 批量商品收藏接口
     */
    @POST("/v1/cart/batch_collect")
    @FormUrlEncoded
    Call<ApiResponse<Void>> cartBatchCollect(@Field("item_ids") List<String> items);

    /**
     * 有效商品列表
     */
    @POST("/v1/cart/effect_list")
    Call<ApiResponse<List<CartBalanceResponse>>> cartEffectList();

    /**
     * 推荐商品
     */
    @POST("/v1/cart/recommend")
    Call<ApiResponse<List<Object>>> cartRecommend();

    /**
     * 相似推荐商品
     */
    @POST("/v1/cart/similar")
    Call<ApiResponse<List<Object>>> cartSimilar();

    /**
     * 商品通知
     */
    @POST("/v1/activity/notify/item")
    Call<ApiResponse<Void>> cartNotifyitem();

    /**
     * 获取我的历史记录
     */
    @GET("/v1/goods/my_history")
    Call<ApiResponse<PageResult<Goods>>> myHistory(@Header("next-page-token") String pageId, @Query("user_id") String userId);

    /**
     * 模糊搜索cms
     */
    @GET("/v1/goods/query")
    Call<ApiResponse<PageResult<ShareItem>>> query(@Header("next-page-token") String pageId, @Query("content") String content);

    /**
     * 获取推荐商品
     */
    @GET("/v1/goods/recommend/list")
    Call<ApiResponse<PageResult<ShareItem>>> getRecommendGood(@Header("next-page-token") String pageId,@Query("category") List<Integer> categorys);

    /**
     * 更新排序
     */
    @FormUrlEncoded
    @POST("/v1/goods/up_sort_order")
    Call<Void> upSortOrderGoodItem(@Field("good_id") String goodId, @Field("top") Integer top);

    /**
     * 更新排序
     */
    @FormUrlEncoded
    @POST("/v1/goods/down_sort_order")
    Call<Void> downSortOrderGoodItem(@Field("good_id") String goodId, @Field("top") Integer top);
}
