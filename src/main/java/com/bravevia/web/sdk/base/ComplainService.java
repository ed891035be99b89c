/*
 * Declares complaint endpoints as a Retrofit interface: a dictionary of ParcelablePair options, a
 * paged complaint list, and posting, marking read or deleting one complaint.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model.ParcelablePair;
import com.bravevia.eth.model2.Complaint;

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
public interface ComplainService {

    /**
     * Takes no page token, so only the page returned without one can be fetched.
     */
    @GET("/v1/complain/dict")
    Call<ApiResponse<PageResult<ParcelablePair>>> complainDictList();

    @GET("/v1/complain/list")
    Call<ApiResponse<PageResult<Complaint>>> complainList(@Header("next-page-token") String nextPageToken);

    /**
     * Sends the Complaint as a serialized request body, and a null complaint makes Retrofit throw.
     */
    @POST("/v1/complain")
    Call<Void> complainPost(@Body Complaint complaint);

    @FormUrlEncoded
    @POST("/v1/complain/read")
    Call<Void> read(@Field("id") String id);

    @DELETE("/v1/complain")
    Call<Void> complainDelete(@Query("id") String id);
}
