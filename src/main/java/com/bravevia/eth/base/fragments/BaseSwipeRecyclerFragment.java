/*
 * Base for a paged list screen built on SwipeToLoadLayout, which supplies pull-to-refresh and a
 * load-more footer, plus an empty/error view. onViewReady creates the adapter, hooks the refresh
 * and load-more listeners, and either shows a cached list or calls onRefresh. onRefresh, onClick
 * and onLoadMore set the refreshing and hasMore flags and call the requestData hook. The shared
 * callback sends results to handleResponse or to error handling, and both end by stopping the
 * swipe layout's spinners. Subclasses can override createLayoutManager, createItemDecoration,
 * isEmptyEnabled, isCacheEnabled and getItemClass to change layout, empty-view and cache
 * behaviour.
 */
package com.bravevia.eth.base.fragments;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.ConfigStore;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model.Wrappers.SecondBox;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.CacheUtil;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.SpacingItemDecoration;
import com.bravevia.eth.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseSwipeRecyclerFragment<T> extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        BaseRefreshAdapter.BaseAdapterCallback,
        BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {
    private final String tag = getClass().getSimpleName();
    protected RecyclerView recyclerView2;
    protected SwipeToLoadLayout swipeLayout;
    public BaseRecyclerAdapter<T> adapter2;
    protected boolean refreshing;
    protected boolean hasMore;
    protected PageResult<T> pageData;
    protected EmptyLayout emptyLayout;
    protected Callback<ApiResponse<PageResult<T>>> callback;
    /**
     * Defaults to the runtime class name, so each subclass caches under its own key.
     */
    protected String cacheKey = getClass().getName();
    /**
     * Inflated in initView and used by onLoadMore to show the no-more state.
     */
    ClassicLoadMoreFooterView footerView;

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initView(View view) {
        recyclerView2 = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Inflated unattached (false) because the swipe layout adds the footer itself through
        // setLoadMoreFooterView.
        footerView = (ClassicLoadMoreFooterView) inflater.inflate(R.layout.layout_classic_footer, swipeLayout, false);
        swipeLayout.setLoadMoreFooterView(footerView);
        // Paired with the unregister in onDestroy; registration needs the @Subscribe method below.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(SecondBox event) {

    }

    @Override
    public void onViewReady() {
        pageData = new PageResult<>();
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        adapter2 = createAdapter();
        adapter2.setLoadState(5, false);
        adapter2.setCallback(this);
        adapter2.setOnItemClickListener(this);
        // Gives the adapter a reference back to this fragment.
        adapter2.fragment = this;
        recyclerView2.setAdapter(adapter2);
        emptyLayout.setOnLayoutClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView2.setLayoutManager(createLayoutManager());
        // Hides the keyboard when dragging starts and triggers load-more when scrolling stops at
        // the bottom, which leads to onLoadMore.
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                    }
                }
                // Scrolled to the bottom: start loading the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });

        recyclerView2.addItemDecoration(createItemDecoration());


        // On success, the page is applied and both spinners stop. When the body is rejected, only
        // the footer state changes: 1 if items are already shown, 7 if the list is empty. This
        // branch does not switch the empty view to its error state. HTTP, transport or handling
        // failures end in onLoadError.
        callback = new Callback<ApiResponse<PageResult<T>>>() {
            @Override
            public void onResponse(Call<ApiResponse<PageResult<T>>> call, Response<ApiResponse<PageResult<T>>> response) {
                if (!response.isSuccessful()) {
                    onLoadError();
                    return;
                }
                try {
                    final ApiResponse<PageResult<T>> apiResponse = response.body();
                    if (apiResponse != null && apiResponse.isSuccess() && apiResponse.data.items != null) {
                        handleResponse(apiResponse);
                        onLoadFinished(apiResponse.code);
                        stopLoading();
                    } else {
                        // For code 204, the server's message is shown as a toast.
                        if (apiResponse!=null&&apiResponse.code == 204) {
                            ToastUtil.show(getActivity(), apiResponse.message, 0);
                        }
                        if (adapter2.getItems().size() > 0) {
                            adapter2.setLoadState(1, true);
                        } else {
                            adapter2.setLoadState(7, true);
                        }
                        stopLoading();
                    }
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, tag);
                    onLoadError();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PageResult<T>>> call, Throwable t) {
                com.orhanobut.logger.Logger.e(t, tag);
                onLoadError();
            }
        };

        // With the empty view enabled, the screen starts in the loading state and the cache is
        // tried only if caching is also enabled; otherwise the list is shown at once with only the
        // refresh indicator set.
        if (isEmptyEnabled()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            swipeLayout.setVisibility(View.GONE);
            pageData = new PageResult<>();
            List<T> pageLst = null;
            if (isCacheEnabled()) {
                // getItemClass supplies the class argument for loading the cached list; it is null
                // unless overridden.
                pageLst = (List<T>) CacheUtil.loadList(getActivity(), cacheKey, getItemClass());
            }
            pageData.items = pageLst;
            if (pageLst == null) {
                pageData.items = new ArrayList<>();
                onRefresh();
            } else {
                adapter2.setData(pageData.items);
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                swipeLayout.setVisibility(View.VISIBLE);
                // Shows the cached list immediately and posts the refresh indicator so it is set
                // after the current UI pass.
                swipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(true);
                    }
                });
            }
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            swipeLayout.setVisibility(View.VISIBLE);
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Retry from the empty/error view: it resets to the first page like onRefresh but also shows
     * the loading view.
     */
    @Override
    public void onClick(View v) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        requestData();
    }

    protected Class<T> getItemClass() {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        onItemLoaded(adapter2.getItem(position), position);
    }

    @Override
    public void onItemChanged(int position) {
        adapter2.getItem(position);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";

        requestData();
    }

    /**
     * Once the last page is known, it only shows the footer's no-more state and stops the
     * load-more spinner, without requesting anything.
     */
    @Override
    public final void onLoadMore() {
        if (hasMore) {
            refreshing = false;
            requestData();
        } else {
            footerView.showNoMore();
            swipeLayout.setLoadingMore(false);
        }
    }

    protected void onItemLoaded(T item, int position) {
    }

    protected void onLoadFinished(int code) {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * The error view replaces the list only when nothing is loaded and the empty view is enabled,
     * so a failed next page keeps the rows visible.
     */
    protected final void onLoadError() {
        stopLoading();
        if (adapter2.getItems().size() == 0 && isEmptyEnabled()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            swipeLayout.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    protected final void stopLoading() {
        this.refreshing = false;
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Requires non-null data and items, which the callback guarantees; the list is shown before
     * the merge if either this page or the adapter has rows.
     */
    protected void handleResponse(ApiResponse<PageResult<T>> response) {
        pageData.nextPageToken = response.data.nextPageToken;
        if (response.data.items.size() > 0 || adapter2.getItems().size() > 0) {
            swipeLayout.setVisibility(View.VISIBLE);
        }
        if (refreshing) {
            // 如果是刷新操作, 先清空列表
            ConfigStore.getInstance(getActivity()).setProperty("system_time", response.serverTime);
            pageData.items = response.data.items;
            adapter2.clear();
            adapter2.setData(pageData.items);
            pageData.prevPageToken = response.data.prevPageToken;
            if (isCacheEnabled()) {
                CacheUtil.saveList(getActivity(), cacheKey, pageData.items);
            }
        } else {
            // Count before appending; with 20 rows, the list scrolls to index 21 to reveal the new
            // page.
            int pos = adapter2.getItemCount();
            adapter2.setData(response.data.items);

            recyclerView2.scrollToPosition(pos + 1);
        }

        // Only the exact token "no_more" ends paging; a null or other token keeps hasMore true.
        if (pageData.nextPageToken != null && pageData.nextPageToken.equals("no_more")) {
            hasMore = false;
            swipeLayout.setLoadingMore(false);
        } else {
            hasMore = true;
        }
        if (adapter2.getItems().size() > 0) {
            // The footer says no-more after the last page and is hidden before it.
            adapter2.setLoadState(hasMore ? 5 : 1, true);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            swipeLayout.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
        } else {
            // An empty result puts the footer in its no-data state; the empty view covers the
            // list only where it is enabled.
            adapter2.setLoadState(7, true);
            if (isEmptyEnabled()) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected SpacingItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(0, 0, 0, 5);
    }

    protected boolean isEmptyEnabled() {
        return true;
    }

    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty hook where subclasses issue the request for the current pageData tokens.
     */
    protected void requestData() {

    }

    /**
     * The posted runnable reads refreshing when it runs, so if a response has cleared the flag
     * first, the indicator stays off.
     */
    public void startRefreshing() {
        refreshing = true;
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(refreshing);
            }
        });
    }
}
