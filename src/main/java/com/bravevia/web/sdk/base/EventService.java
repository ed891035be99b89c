/*
 * Declares event endpoints as a Retrofit interface for viewing and listing events and for
 * creating, listing and deleting applications.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.g.model.EventInfo;
import com.bravevia.eth.g.model.EventRegistration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

@SuppressWarnings("all")
public interface EventService {
    @GET("/v1/event")
    Call<EventInfo> getEventView(@Query("id") String id);

    /**
     * A null page token leaves the header out.
     */
    @GET("/v1/event/list")
    Call<ApiResponse<PageResult<EventInfo>>> getEventList(@Header("next-page-token") String nextPageToken);

    /**
     * The application is sent as a serialized EventRegistration body via PUT.
     */
    @PUT("/v1/event/apply")
    Call<Void> apply(@Body EventRegistration model);

    /**
     * Applications come back as EventInfo pages, not EventRegistration objects.
     */
    @GET("/v1/event/apply/list")
    Call<ApiResponse<PageResult<EventInfo>>> getEventApplyList(@Header("next-page-token") String nextPageToken);

    @DELETE("/v1/event/apply")
    Call<Void> deleteApply(@Query("id") String id);
}
