/*
 * Declares one untyped GET, resolved relative to the base URL's path.
 */
package com.bravevia.web.sdk.base;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TweetService {
    @GET("v2/movie/top250")
    Call<Object> get();
}
