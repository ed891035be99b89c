/*
 * Shows a two-column staggered grid of recommended goods for one catalog, with a header of
 * category blocks above it. parseArguments turns the catalog number into a list of ProductCategory
 * values and a matching list of their codes. requestData sends those codes with a page cursor to
 * the shop service, and onViewReady builds the header from the same list. Tapping a goods card
 * opens the product screen; tapping a category block opens the category chooser. onViewReady reads
 * categories, so parseArguments must have run first.
 */
package com.bravevia.eth.ui.tweet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.goodinfo.activity.ChooseCategoryActivity;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.model.ProductCategory;
import com.bravevia.eth.ui.tweet.adapter.GoodsAdapter;
import com.bravevia.eth.ui.tweet.listener.TweetListener;
import com.bravevia.eth.widget.banner.CategoryBannerHolder;
import com.bravevia.web.sdk.base.ShopService;

import java.util.List;

public class RecommendGoodsFragment extends BaseRefreshFragment<ShareItem> implements BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {
    /**
     * Catalog used when the arguments carry no BUNDLE_KEY_REQUEST_CATALOG entry.
     */
    private int defaultCatalog = 1;

    /**
     * Values 1, 2 and 3 each pick their own category list; any other value falls back to the same
     * single-category list as 3.
     */
    public int requestCatalog;
    CategoryBannerHolder categoryBanner;
    List<ProductCategory> categories;
    /**
     * Codes of categories in the same order; Lists.transform returns a live view, so each code is
     * read from the category on access.
     */
    List<Integer> categoryIds;

    public long userId;

    private boolean showIdentityView;
    public String tag2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        // Defaults to true when the key is absent.
        showIdentityView = arguments.getBoolean("isShowIdentityView", true);
        requestCatalog = arguments.getInt("BUNDLE_KEY_REQUEST_CATALOG", defaultCatalog);
        // Example: catalog 2 yields three categories, so createHeaderView later inflates
        // item_market_block3 and binds three blocks.
        switch (requestCatalog) {
            case 1:
                categories = Lists.newArrayList(ProductCategory.HuaNiao, ProductCategory.RenWu, ProductCategory.ShanShui,
                        ProductCategory.ShuFa);
                break;
            case 2:
                categories = Lists.newArrayList(ProductCategory.ShuiCaiHua, ProductCategory.ShuiFenHua, ProductCategory.SuMiao);
                break;
            case 3:
                categories = Lists.newArrayList(ProductCategory.QiTa);
                break;
            default:
                categories = Lists.newArrayList(ProductCategory.QiTa);
                break;
        }
        categoryIds = Lists.transform(categories, new Function<ProductCategory, Integer>() {
            @Nullable
            @Override
            public Integer apply(@Nullable ProductCategory productCategory) {
                return productCategory.code;
            }
        });
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        // Every catalog yields at least one category, so this branch always runs; createHeaderView
        // may still return null if inflation fails.
        if (categories.size() > 0) {
            // Header click listener is built but never attached
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Toast.makeText(getActivity(), "\u5934\u6d88\u606f", Toast.LENGTH_LONG).show();
                }
            };
            adapter2.setHeaderView(createHeaderView());
        }
    }

    @Override
    public final void onItemChanged(int position){

    }

    @Override
    public final void onRefresh() {
        // Set before requestData, which reads refreshing to send an empty cursor and start from
        // the first page.
        refreshing = true;
        adapter2.setLoadState(5, true);
        requestData();
    }

    protected ShopService shopService = null;

    @Override
    public final void requestData() {
        super.requestData();
        // An empty cursor asks for the first page. Otherwise the request continues from the
        // previous page's nextPageToken, so pageData must already hold a loaded page.
        String cursor = refreshing ? "" : pageData.nextPageToken;

        // Created on first use and reused for every later page.
        if (shopService == null) {
            shopService = ServiceFactory.createShopService();
        }

        // categoryIds goes with every request, the first page and each later one alike.
        shopService.getRecommendGood(cursor, categoryIds).enqueue(callback);
    }

    @Override
    public final void handleResponse(ApiResponse<PageResult<ShareItem>> response) {
        super.handleResponse(response);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that parseArguments reads the catalog from.
        outState.putInt("BUNDLE_KEY_REQUEST_CATALOG", requestCatalog);
        outState.putLong("BUNDLE_KEY_USER_ID", userId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; the staggered layout lets cards of different heights pack without
        // gaps between rows.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * Picks the block layout matching the category count (1 to 4) and creates a
     * CategoryBannerHolder for that many blocks. For two to four categories it also sets each
     * block's title and tap target. Any exception is logged under tag2, and the method returns
     * whatever headerView had been inflated by then, which may be null.
     */
    private View createHeaderView() {
        View headerView = null;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        try {
            switch (categories.size()) {
                case 1:
                    // The recycler view's parent supplies layout params; attachToRoot is false
                    // because the adapter places the header.
                    headerView = inflater.inflate(R.layout.item_market_block1, (ViewGroup) recyclerView2.getParent(), false);
                    categoryBanner = new CategoryBannerHolder(headerView, categories.size());
                    break;
                case 2:
                    headerView = inflater.inflate(R.layout.item_market_block2, (ViewGroup) recyclerView2.getParent(), false);
                    categoryBanner = new CategoryBannerHolder(headerView, categories.size());
                    bindCategory1();
                    bindCategory2();
                    break;
                case 3:
                    headerView = inflater.inflate(R.layout.item_market_block3, (ViewGroup) recyclerView2.getParent(), false);
                    categoryBanner = new CategoryBannerHolder(headerView, categories.size());
                    bindCategory1();
                    bindCategory2();
                    bindCategory3();
                    break;
                case 4:
                    headerView = inflater.inflate(R.layout.item_market_block4, (ViewGroup) recyclerView2.getParent(), false);
                    categoryBanner = new CategoryBannerHolder(headerView, categories.size());
                    bindCategory1();
                    bindCategory2();
                    bindCategory3();
                    // The fourth block is bound inline, using the same title-and-tap pattern as
                    // the bindCategory helpers.
                    categoryBanner.fourthBlock.titleView.setText(categories.get(3).titleRes);
                    categoryBanner.fourthBlock.setClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            ChooseCategoryActivity.start(getContext(), categories.get(3).code);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            Logger.e(e, tag2);
        }

        return headerView;
    }

    /**
     * Block N shows category N's titleRes and opens ChooseCategoryActivity with that category's
     * code; the helpers index categories by position, which the switch keeps within the list's
     * size.
     */
    private void bindCategory1() {
        categoryBanner.firstBlock.titleView.setText(categories.get(0).titleRes);
        categoryBanner.firstBlock.setClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // categories is read when the block is tapped, not when it is bound.
                ChooseCategoryActivity.start(getContext(), categories.get(0).code);
            }
        });
    }

    private void bindCategory2() {
        categoryBanner.secondBlock.titleView.setText(categories.get(1).titleRes);
        categoryBanner.secondBlock.setClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ChooseCategoryActivity.start(getContext(), categories.get(1).code);
            }
        });
    }

    private void bindCategory3() {
        categoryBanner.thirdBlock.titleView.setText(categories.get(2).titleRes);
        categoryBanner.thirdBlock.setClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ChooseCategoryActivity.start(getContext(), categories.get(2).code);
            }
        });
    }

    @Override
    public final BaseRecyclerAdapter<ShareItem> createAdapter() {
        GoodsAdapter adapter = new GoodsAdapter(getContext(), 1);
        // Card taps reach ProductActivity through this listener, carrying the tapped item's iid
        // and userId.
        adapter.clickListener = new TweetListener() {
            @Override
            public void onEvent(ShareItem goods) {
                ProductActivity.start(getContext(), goods.iid, goods.userId);
            }
        };
        return adapter;
    }
}
