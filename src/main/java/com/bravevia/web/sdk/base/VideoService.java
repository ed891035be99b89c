/*
 * Retrofit interface with one paged GET; a null next-page-token leaves the header off, and results
 * arrive in an ApiResponse envelope.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface VideoService {
    /**
     * 学习视频列表
     */
    @GET("/v1/video/study")
    Call<ApiResponse<PageResult<Video>>> getStudyVideo(@Header("next-page-token") String pageId);
}
