/*
 * Retrofit endpoint returning a page of model2 UserInfo records, taking no page token.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.UserInfo;

import retrofit2.Call;
import retrofit2.http.GET;

@SuppressWarnings("all")
public interface LogisticsService {

    @GET("/v1/logistics/list")
    Call<ApiResponse<PageResult<UserInfo>>> list();
}
