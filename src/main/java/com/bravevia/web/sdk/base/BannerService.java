/*
 * Retrofit endpoint returning explore banners as a plain, unpaged List of MediaItem.
 */
package com.bravevia.web.sdk.base;

import com.bravevia.eth.model2.MediaItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

@SuppressWarnings("all")
public interface BannerService {
    @GET("/v1/banner/explore")
    public Call<List<MediaItem>> getExploreBannerList();
}
