/*
 * Base activity for a paged list shown through a BaseRecyclerAdapter inside a SwipeToLoadLayout,
 * with an EmptyLayout for loading, error and no-data states. A refresh or the error layout's retry
 * clears the page tokens and sets refreshing; load more asks for another page only while hasMore
 * holds. Both paths call onRefreshRequested, where a subclass sends a request with the shared
 * callback. The callback hands usable pages to handleResponse and uses adapter load states and the
 * EmptyLayout for failures and empty results. The activity also acts as the adapter's click,
 * long-click, context and image-loading callback.
 */
package com.bravevia.eth.base.activities;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.RequestManager;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：带有分页等recyclerView的基类
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseBackActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRefreshAdapter.BaseAdapterCallback, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {

    private final String tag = getClass().getSimpleName();
    /**
     * Created by createAdapter in initViews; it holds every row shown, and its size decides which
     * error and empty views appear.
     */
    public BaseRecyclerAdapter<T> adapter;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    ClassicLoadMoreFooterView loadMoreFooter;
    /**
     * Built in initViews; subclasses pass it to their request calls so every page goes through the
     * same handling.
     */
    protected Callback<ApiResponse<PageResult<T>>> callback;
    /**
     * Token holder between requests; handleResponse copies both tokens from each usable page.
     */
    protected PageResult<T> pageData;
    /**
     * True while the pending request is a refresh, so handleResponse replaces the rows instead of
     * adding to them.
     */
    protected boolean refreshing;
    /**
     * Cleared only by a no_more token; refresh and retry set it again.
     */
    protected boolean hasMore;

    /**
     * Runs in onCreate after initViews. The footer is inflated against swipeToLoadLayout for its
     * layout parameters but not attached, then handed to the layout.
     */
    @Override
    protected void initInputMethod() {
        super.initInputMethod();

        loadMoreFooter = (ClassicLoadMoreFooterView) LayoutInflater.from(this).inflate(R.layout.layout_classic_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageData = new PageResult<>();
        adapter = createAdapter();
        // Gives the adapter its starting load state before it is attached to the list.
        adapter.setLoadState(5, false);
        adapter.setOnItemClickListener(this);
        // The long-click listener is assigned to the adapter's field directly; both click routes
        // come back to this activity.
        adapter.onItemLongClickListener = this;
        recyclerView.setAdapter(adapter);

        mErrorLayout.setOnLayoutClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Comes from createLayoutManager, which subclasses may override.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is dragging, so the keyboard is hidden when the user starts to drag.
                // When scrolling has stopped and the list cannot move further down, the layout is
                // put into its load-more state.
                if (1 == newState) {
                    if (getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(getCurrentFocus());
                    }
                }
                boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (isBottom)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        callback = new Callback<ApiResponse<PageResult<T>>>() {

            @Override
            public void onResponse(Call<ApiResponse<PageResult<T>>> call, Response<ApiResponse<PageResult<T>>> response) {
                // A non-2xx HTTP status counts as a failure, not as an empty result.
                if (!response.isSuccessful()) {
                    onLoadFailed();
                    return;
                }

                try {
                    final ApiResponse<PageResult<T>> body = response.body();
                    // A null, failed or item-less body stops loading and changes the footer, chosen by
                    // whether the list already has items. A 204 code also shows the server message.
                    if (body == null || !body.isSuccess() || body.data.items == null) {
                        if (body != null && body.code == 204) {
                            ToastUtil.show(BaseRecyclerViewActivity.this, body.message, 0);
                        }

                        if (adapter.getItems().size() == 0) {
                            adapter.setLoadState(7, true);
                        } else {
                            adapter.setLoadState(1, true);
                        }
                        stopRefresh();
                        return;
                    }

                    // An empty page over an empty list stops loading and leaves the tokens and
                    // hasMore unchanged. Over a list, it is handled as a page, so a refresh
                    // empties the list.
                    if (body.data.items.size() == 0 && adapter.getItems().size() == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        finishLoading();
                        return;
                    }

                    // finishLoading and stopRefresh both clear refreshing and stop both indicators
                    // after the page is applied.
                    handleResponse(body);

                    finishLoading();
                    stopRefresh();
                } catch (Exception e) {
                    // Exceptions, such as a successful body whose data is null, end in
                    // onLoadFailed.
                    Logger.e(e, tag);
                    onLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PageResult<T>>> call, Throwable t) {
                Logger.e(t, tag);
                onLoadFailed();
            }
        };
        // The list area is hidden while a fresh PageResult replaces the one made above and its
        // items go to the adapter; then the error view is hidden and the list is shown.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        swipeToLoadLayout.setVisibility(View.GONE);
        pageData = new PageResult<>();
        adapter.setData(pageData.items);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Posted to the view's queue, so it runs after onCreate returns; it is the same step as
        // autoRefresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Retry from the error layout: the same reset as onRefresh, with the EmptyLayout showing
        // its loading state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        onRefreshRequested();
    }

    @Override
    public void onItemClick(int position) {
        // Turns the adapter position into its item for subclasses.
        onItemClicked(adapter.getItem(position), position);
    }

    @Override
    public void onItemLongClick(int position) {
        // The boolean returned by onItemLongClick(T) is ignored here.
        onItemLongClick(adapter.getItem(position));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Empty tokens make the request start from the first page; hasMore is set again so an
        // ended list can page once more.
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        onRefreshRequested();
    }

    /**
     * 加载分页数据
     */
    @Override
    public void onLoadMore() {
        // With hasMore false no request is sent: the footer shows its no-more state and the
        // load-more indicator stops.
        if (hasMore) {
            refreshing = false;
            onRefreshRequested();
        } else {
            loadMoreFooter.showNoMore();
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    protected void handleResponse(ApiResponse<PageResult<T>> body) {
        // Both tokens are taken from the page before the list changes.
        pageData.nextPageToken = body.data.nextPageToken;
        pageData.prevPageToken = body.data.prevPageToken;

        if (body.data.items.size() > 0 || adapter.getItems().size() > 0) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }

        // Refresh clears the adapter, hands it the new page and scrolls to the top. Load more
        // records the row count before the page is passed to setData, then scrolls one past it;
        // for example, with 20 rows it scrolls to position 21.
        if (refreshing) {
            pageData.items = body.data.items;
            adapter.clear();
            adapter.setData(pageData.items);
            pageData.prevPageToken = body.data.prevPageToken;
            recyclerView.scrollToPosition(0);
        } else {
            int lastPosition = adapter.getItemCount();
            adapter.setData(body.data.items);
            recyclerView.scrollToPosition(lastPosition + 1);
        }

        // The token no_more ends paging: hasMore goes false and the adapter shows load state 1
        // until the next refresh.
        if (!Strings.isNullOrEmpty(pageData.nextPageToken) && pageData.nextPageToken.equals("no_more")) {
            hasMore = false;
            adapter.setLoadState(1, true);
        } else {
            hasMore = true;
        }

        // If rows exist, the error view is hidden and the list shown; otherwise the no-data view
        // appears.
        if (adapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * 加载失败
     */
    protected final void onLoadFailed() {
        // Rows already shown are kept; only an empty list is hidden behind the network-error view,
        // whose click retries through onClick.
        stopRefresh();
        if (adapter.getItems().size() == 0) {
            swipeToLoadLayout.setVisibility(View.GONE);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 停止刷新
     */
    protected final void stopRefresh() {
        // Clears refreshing and stops both the refresh and load-more indicators.
        refreshing = false;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 加载完成后的相关处理
     */
    protected final void finishLoading() {
        // The same three steps as stopRefresh; the callback uses it after empty and usable pages.
        refreshing = false;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Overridable, for example to show the list in another arrangement.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Called with the clicked item and its position; empty by default.
     */
    protected void onItemClicked(T homeEntity, int position) {

    }

    /**
     * Return value is not used by onItemLongClick(int).
     */
    protected boolean onItemLongClick(T entity) {
        return false;
    }

    /**
     * 请求列表数据，由子类实现
     */
    protected void onRefreshRequested() {
    }

    /**
     * Any override must keep the ids this class binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler;
    }

    /**
     * Supplies this activity as the adapter callback's context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    /**
     * Gives the adapter the activity's Glide RequestManager from getImageLoader.
     */
    @Override
    public final RequestManager getRequestManager() {
        return getImageLoader();
    }

    /**
     * Only delegates to the superclass, which hides the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posted, so it can be called before layout and still run on the UI thread after pending work.
     */
    public final void autoRefresh() {
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }
}
