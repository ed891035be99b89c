/*
 * Retrofit endpoints that fetch one Activity2 by id, or a list of them wrapped in ApiResponse and
 * PageResult.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Activity2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@SuppressWarnings("all")
public interface ExhibitionService {
    @GET("/v1/exhibition")
    Call<Activity2> getExhibitionView(@Query("id") String id);

    /**
     * Takes no page token parameter.
     */
    @GET("/v1/exhibition/list")
    Call<ApiResponse<PageResult<Activity2>>> getExhibitionItemList();

}
