/*
 * Retrofit endpoint that fetches a Credentials object with a parameterless GET.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.model2.Credentials;

import retrofit2.Call;
import retrofit2.http.GET;

@SuppressWarnings("all")
public interface AliyunOSSService {
    @GET("/v1/oss/aliyun/sts_token")
    Call<Credentials> getApiCredentials();
}
