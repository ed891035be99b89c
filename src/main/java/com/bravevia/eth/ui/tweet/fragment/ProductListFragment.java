/*
 * Shows a two-column staggered grid of recommended products, with a banner carousel as the list
 * header. onViewReady builds the banner and the banner service. requestData asks the shop service
 * for a page of products. handleResponse reloads the banner whenever the page just requested was
 * the first one. Tapping a product or a banner opens its detail screen.
 */
package com.bravevia.eth.ui.tweet.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.model2.MediaItem;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.event.EventDetailActivity;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.model.ProductCategory;
import com.bravevia.eth.ui.tweet.adapter.GoodsAdapter;
import com.bravevia.eth.ui.tweet.listener.TweetListener;
import com.bravevia.eth.util.BannerImageLoader;
import com.bravevia.web.sdk.base.BannerService;
import com.bravevia.web.sdk.base.ShopService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFragment extends BaseRefreshFragment<ShareItem> {
    public int requestCatalog;
    public long userId;
    BannerService bannerService;
    Banner banner;
    List<MediaItem> bannerItems;
    String shopTag;
    protected ShopService shopService = null;

    @Override public final void onViewReady() {
        super.onViewReady();
        // Banners come from the alternate HTTP client, which is separate from the shop service
        // used for products.
        EthHttpClient alt = EthHttpClient.getAltInstance();
        bannerService = alt.retrofit.create(BannerService.class);
        BaseRecyclerAdapter<ShareItem> adapter = this.adapter2;
        // The header is inflated against the list's parent only to get layout parameters, since
        // attach is false. It is then installed as the adapter's header.
        banner = (Banner) getActivity().getLayoutInflater().inflate(R.layout.head_view, (ViewGroup) recyclerView2.getParent(), false).findViewById(R.id.banner);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(5);
        banner.setIndicatorGravity(7);
        adapter.setHeaderView(banner);

    }

    /**
     * Setting refreshing before requestData makes it ask for the first page with an empty token.
     */
    @Override public final void onRefresh() {
        refreshing = true;
        adapter2.setLoadState(5, true);
        requestData();
    }

    @Override public final void requestData() {
        super.requestData();
        // An empty tag asks for the first page; otherwise the token saved from the last page
        // continues the list.
        shopTag = refreshing ? "" : pageData.nextPageToken;
        if (shopService == null) {
            shopService = ServiceFactory.createShopService();
        }

        // Limits recommendations to the single All category code.
        ArrayList types = Lists.newArrayList(new Integer[]{ProductCategory.All.code});
        shopService.getRecommendGood(shopTag, types).enqueue(callback);
    }

    @Override public final void handleResponse(ApiResponse response) {
        super.handleResponse(response);
        // isNullOrEmpty also treats a null nextPageToken as a first page, so the banner is fetched
        // on a refresh and on any load made before a token exists.
        if (Strings.isNullOrEmpty(shopTag)) {
            bannerService.getExploreBannerList().enqueue(new Callback<List<MediaItem>>() {
                @Override
                public final void onResponse(Call<List<MediaItem>> call, Response<List<MediaItem>> response) {
                    if (response.isSuccessful()) {
                        // A null body or a banner not yet built stops here and leaves the previous
                        // images in place.
                        bannerItems = response.body();
                        if (null == bannerItems) return;
                        if (null == banner) return;
                        List images = Lists.newArrayList();
                        List<String> titles = Lists.newArrayList();
                        // Images and titles are built in the same order, so index i of each list
                        // describes banner item i.
                        for (MediaItem item : bannerItems) {
                            images.add(item.cover);
                            titles.add(item.title);
                        }
                        banner.setImages(images);
                        banner.setBannerTitles(titles);
                        banner.start();
                        //设置点击事件
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public final void OnBannerClick(int position) {
                                if (null == bannerItems || bannerItems.size() == 0) {

                                } else {
                                    // banner positions start at 1
                                    if (position <= bannerItems.size()) {
                                        // Converts the 1-based position: with three items,
                                        // position 1 opens item 0 and position 3 opens item 2,
                                        // while position 4 is rejected by the size check.
                                        MediaItem item = bannerItems.get(position - 1);
                                        EventDetailActivity.start(getContext(), item.objectId);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onFailure(Call<List<MediaItem>> call, Throwable t) {

                }
            });
        }
    }

    @Override public final void onItemLoaded(ShareItem item, int position) {
        ProductActivity.start(getContext(), item.iid, item.userId);
    }

    /**
     * Catalog and user id are saved under fixed keys before the superclass saves its own state.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putInt("BUNDLE_KEY_REQUEST_CATALOG", requestCatalog);
        outState.putLong("BUNDLE_KEY_USER_ID", userId);
        super.onSaveInstanceState(outState);
    }

    @Override public final void onItemChanged(int position) {

    }

    @Override public final RecyclerView.LayoutManager createLayoutManager() {
        // Two columns laid out vertically, where each item keeps its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override public final BaseRecyclerAdapter<ShareItem> createAdapter() {
        GoodsAdapter adapter = new GoodsAdapter(getContext(), 0);
        // Clicks from the adapter open the same product screen as onItemLoaded, using the item's
        // iid and userId.
        adapter.clickListener = new TweetListener() {
            @Override
            public final void onEvent(ShareItem item) {
                ProductActivity.start(getContext(), item.iid, item.userId);
            }
        };
        return adapter;
    }
}
