/*
 * Base for a paged list screen: a RecyclerView inside a pull-to-refresh layout, with an
 * empty/error view shown over it. onViewReady wires up the adapter and listeners, shows any list
 * cached under cacheKey, then starts a refresh. refreshData and loadMore set the refreshing and
 * hasMore flags and call the requestData hook. The shared callback passes each network response to
 * handleResponse, which replaces or appends items, or to onLoadError. initView must run before
 * onViewReady, and the EventBus registration it makes is undone in onDestroy.
 */
package com.bravevia.eth.base.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.common.base.Strings;
import com.bravevia.eth.ConfigStore;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model.Wrappers.SecondBox;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.CacheUtil;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.RecyclerRefreshLayout;
import com.bravevia.eth.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRecyclerFragment2<T> extends BaseFragment implements View.OnClickListener,
        BaseRefreshAdapter.BaseAdapterCallback, BaseRecyclerAdapter.OnItemClickListener,
        RecyclerRefreshLayout.RefreshListener {
    /**
     * Simple class name, passed to the logger with every caught error.
     */
    private final String tag = getClass().getSimpleName();
    protected RecyclerView recyclerView;
    protected RecyclerRefreshLayout refreshLayout;
    protected BaseRecyclerAdapter<T> adapter;
    protected boolean refreshing;
    protected boolean hasMore;
    protected PageResult<T> pageData;
    protected EmptyLayout emptyLayout;
    /**
     * Built in onViewReady and only assigned in this class, so it is null until then.
     */
    protected Callback<ApiResponse<PageResult<T>>> callback;
    /**
     * Keyed by the runtime class name, so each subclass reads and writes its own cached list.
     */
    protected String cacheKey = getClass().getName();

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public final int getLayoutId(){
        return R.layout.fragment_base_recycler_circle_view;
    }

    /**
     * These lookups must happen before onViewReady, which dereferences all three views without
     * null checks.
     */
    @Override
    protected final void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(SecondBox event) {

    }

    @Override
    public final void onViewReady() {
        pageData = new PageResult<>();
        adapter = createAdapter();
        adapter.setLoadState(5, false);
        adapter.setCallback(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        emptyLayout.setOnLayoutClickListener(this);
        refreshLayout.setSuperRefreshLayoutListener(this);
        adapter.setLoadState(5, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Closes the soft keyboard as soon as the user starts dragging the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                    }
                }

            }
        });
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Non-2xx HTTP and transport failures go straight to onLoadError. A body that is null, not
        // successful, or has null items takes the else branch. Any exception thrown while
        // handling, such as a null data field, is logged and ends in onLoadError.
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
                    } else {
                        // For code 204, the server's message is shown as a toast before the error
                        // handling runs.
                        if (apiResponse != null && apiResponse.code == 204) {
                            ToastUtil.show(getActivity(), apiResponse.message, 0);
                        }
                        adapter.setLoadState(1, true);
                        onLoadError();
                    }
                    // Reached on both branches, so the spinner is stopped again even after
                    // onLoadError.
                    onLoadFinished();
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
        // The loading view covers the screen and the list stays hidden until cached or network
        // data arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshLayout.setVisibility(View.GONE);
        pageData = new PageResult<>();
        // A null result means nothing is cached, so the list starts empty and is fetched at once.
        List<T> pageLst = (List<T>) CacheUtil.loadList(getActivity(), cacheKey, null);
        pageData.items = pageLst;
        if (pageLst == null) {
            pageData.items = new ArrayList<>();
            refreshData();
        } else {
            adapter.setData(pageData.items);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
            // Posting defers the spinner and the refresh until after the current UI pass; the
            // network result then replaces the cached items.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refreshData();
                }
            });
        }
    }

    /**
     * Clicking the empty/error layout retries: it shows loading again and restarts from the first
     * page.
     */
    @Override
    public void onClick(View v) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshData();
    }

    @Override
    public final void onItemClick(int position) {
        onItemLoaded(adapter.getItem(position));
    }

    /**
     * Clearing both page tokens and setting refreshing makes handleResponse replace the list
     * rather than append to it.
     */
    @Override
    public final void refreshData() {
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";

        requestData();
    }

    /**
     * Does nothing once a response has reported no more pages; refreshing = false makes the next
     * response append.
     */
    @Override
    public final void loadMore() {
        if (hasMore) {
            refreshing = false;
            requestData();
        }
    }

    /**
     * Empty hook; subclasses issue the request for the current pageData tokens.
     */
    protected void requestData() {

    }

    protected void onItemLoaded(T item) {

    }

    protected final void onLoadFinished() {
        stopRefreshing();
    }

    /**
     * The network-error view appears only when the adapter holds no items, so a failed load-more
     * keeps the current list on screen.
     */
    protected final void onLoadError() {
        stopRefreshing();
        if (adapter.getItems().size() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            adapter.setLoadState(7, true);
        }
    }

    private void stopRefreshing() {
        refreshLayout.finishRefresh();
        this.refreshing = false;
    }

    /**
     * Precondition: response.data is non-null, as the callback checks before calling here.
     */
    protected final void handleResponse(ApiResponse<PageResult<T>> response) {
        pageData.nextPageToken = response.data.nextPageToken;
        if (refreshing) {
            // 如果是刷新操作, 先清空列表
            ConfigStore.getInstance(getActivity()).setProperty("system_time", response.serverTime);
            pageData.items = response.data.items;
            adapter.clear();
            adapter.setData(pageData.items);
            pageData.prevPageToken = response.data.prevPageToken;
            // Only refresh results are cached, so the cache holds the first page, not the appended
            // pages.
            CacheUtil.saveList(getActivity(), cacheKey, pageData.items);
        } else {
            // Item count taken before appending; with 20 rows shown, the list scrolls to index 21
            // after the next page is added.
            int pos = adapter.getItemCount();
            adapter.setData(response.data.items);
            recyclerView.scrollToPosition(pos + 1);
        }
        // Only the literal token "no_more" ends paging; a null or empty token leaves hasMore true.
        if (!Strings.isNullOrEmpty(pageData.nextPageToken) && pageData.nextPageToken.equals("no_more")) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // A page shorter than 20 items is treated as the last one: with 12 items, the load state
        // is set to 1; with exactly 20, it is left unchanged.
        if(response.data.items == null || response.data.items.size() < 20){
            adapter.setLoadState(1, true);
        }
        // Decided from the adapter's total, not this page, so an empty appended page still leaves
        // the list visible.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry point that shows the spinner before refreshing, unlike the pull gesture, which
     * shows its own spinner.
     */
    public final void refresh() {
        refreshLayout.setRefreshing(true);
        refreshData();
    }
}
