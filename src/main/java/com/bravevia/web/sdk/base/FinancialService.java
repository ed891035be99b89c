/*
 * Declares bank card, balance, record and withdrawal endpoints as a Retrofit interface. Cards are
 * read as model2 BankCard objects, while addCard sends the g.model BankCard type, so the two are
 * distinct classes. Paged records use the next-page-token header.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.g.model.EarningRecord;
import com.bravevia.eth.g.model.Voucher;
import com.bravevia.eth.model2.BankCard;
import com.bravevia.eth.model2.WithdrawInfo;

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
public interface FinancialService {

    @GET("/v1/financial/card/default")
    Call<BankCard> getDefault();

    @POST("/v1/financial/card")
    Call<Void> addCard(@Body com.bravevia.eth.g.model.BankCard card);

    /**
     * Returns a paged result but takes no token, so only the page returned without one is
     * reachable.
     */
    @GET("/v1/financial/card")
    Call<ApiResponse<PageResult<BankCard>>> getCardBind();

    @FormUrlEncoded
    @POST("/v1/financial/card/default")
    Call<Void> setDefault(@Field("id") String id);

    @DELETE("/v1/financial/card")
    Call<Void> cardsDelete(@Query("id") String id);

    @GET("/v1/financial/balance")
    Call<WithdrawInfo> balance();

    @GET("/v1/financial/record")
    Call<ApiResponse<PageResult<EarningRecord>>> myRecord(@Header("next-page-token") String nextPageToken);

    /**
     * money is a primitive long, always sent as its decimal text and never omitted.
     */
    @FormUrlEncoded
    @POST("/v1/financial/withdrawals")
    Call<Void> withdrawals(@Field("bank_card_id") String id,
                           @Field("money") long money);

    @GET("/v1/financial/cash_record")
    Call<ApiResponse<PageResult<Voucher>>> cashRecord(@Header("next-page-token") String nextPageToken);

    /**
     * Cancels by the withdrawal id, sent as a query parameter on DELETE.
     */
    @DELETE("/v1/financial/withdrawals")
    Call<Void> cancelWithdrawalsApply(@Query("id") String id);

    /**
     * These last four calls send a page token header but declare Void, so Retrofit discards any
     * response body and callers see only the status.
     */
    @GET("/v1/financial/my_charge")
    Call<Void> myCharge(@Header("next-page-token") String nextPageToken);

    @GET("/v1/financial/get_cash")
    Call<Void> getCash(@Header("next-page-token") String nextPageToken);

    @GET("/v1/financial/delete_card")
    Call<Void> deleteCard(@Header("next-page-token") String nextPageToken);

    @GET("/v1/financial/charge")
    Call<Void> charge(@Header("next-page-token") String nextPageToken);
}
