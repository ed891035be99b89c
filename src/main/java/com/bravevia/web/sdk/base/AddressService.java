/*
 * Declares the address-book HTTP endpoints as a Retrofit interface. Each method builds a Call that
 * is sent only when it is executed or enqueued. The paths start with a slash, so they resolve from
 * the host root of the base URL.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Address;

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
public interface AddressService {

    @PUT("/v1/address")
    Call<Void> add(@Body Address model);

    @GET("/v1/address/default")
    Call<Address> getDefault();

    @FormUrlEncoded
    @POST("/v1/address/default")
    Call<Void> setDefault(@Field("id") String id);

    /**
     * Passing null for the token leaves the next-page-token header out, and the result is an
     * ApiResponse wrapping a PageResult of Address.
     */
    @GET("/v1/address/list")
    Call<ApiResponse<PageResult<Address>>> list(@Header("next-page-token") String nextPageToken);

    @GET("/v1/address/first")
    Call<Address> getFirst();

    @GET("/v1/address/use")
    Call<Address> getUse();

    @DELETE("/v1/address")
    Call<Void> delete(@Query("id") String id);
}
