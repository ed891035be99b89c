/*
 * Base activity for a paged list shown through a MultiTypeAdapter inside a SwipeToLoadLayout, with
 * an EmptyLayout for loading, error and no-data states. A pull-down or the error layout's retry
 * clears the page tokens and sets refreshing; a pull-up, or reaching the end of the list, asks for
 * the next page while hasMore holds. Both paths call onRefreshRequested, where a subclass sends a
 * request using pageData.nextPageToken and the shared callback. The callback routes each result to
 * handleResponse, onLoadEmpty or onLoadFailed, which replace or extend the list and choose what
 * the screen shows.
 */
package com.bravevia.eth.base.activities;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.SpacingItemDecoration;
import com.bravevia.eth.widget.ToastUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseMultiTypeRecyclerViewActivity<T> extends BaseBackActivity
        implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private final String tag = getClass().getSimpleName();
    protected MultiTypeAdapter adapter;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.progress_wheel)
    protected ProgressWheel progressWheel;
    /**
     * Footer of the load-more area. It is created in initInputMethod and switched to its no-more
     * state by onLoadMore.
     */
    ClassicLoadMoreFooterView loadMoreFooter;
    /**
     * Built in initViews; subclasses pass it to their request calls so every page goes through the
     * same handling.
     */
    protected Callback<ApiResponse<PageResult<T>>> callback;
    /**
     * Holds the page tokens between requests; only nextPageToken is updated from responses.
     */
    protected PageResult<T> pageData;
    /**
     * True while the pending request is a refresh, so handleResponse replaces the list instead of
     * adding to it.
     */
    protected boolean refreshing;
    /**
     * Cleared only when a response carries the no_more token; refresh and retry set it again.
     */
    protected boolean hasMore;

    /**
     * Runs in onCreate after initViews, once the views are bound. The footer is inflated against
     * swipeToLoadLayout for its layout parameters but not attached, then handed to the layout.
     */
    @Override
    protected void initInputMethod() {
        super.initInputMethod();

        loadMoreFooter = (ClassicLoadMoreFooterView) LayoutInflater.from(this).inflate(R.layout.layout_classic_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
    }

    /**
     * Final so the list wiring always runs; subclasses supply the adapter through createAdapter
     * and the rows through appendItems. Both tokens start as empty strings.
     */
    @Override
    public final void initViews() {
        pageData = new PageResult<>();
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        mErrorLayout.setOnLayoutClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard is hidden as soon
                // as the user starts dragging the list.
                if (1 == newState) {
                    if (getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(getCurrentFocus());
                    }
                }
                // canScrollVertically with direction 1 asks whether the list can still move down.
                // Once scrolling has stopped and it cannot, the layout is put into its load-more
                // state, so reaching the end acts like a pull-up.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (!ViewCompat.canScrollVertically(recyclerView, 1))) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        recyclerView.addItemDecoration(createItemDecoration());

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
                    // A successful body whose data is null throws here, and the catch below turns
                    // that into onLoadFailed. A 204 code shows the server message before the empty
                    // handling.
                    if (body == null || !body.isSuccess() || body.data.items == null) {
                        if (body != null && body.code == 204) {
                            ToastUtil.show(null, body.message, 0);
                        }
                        onLoadEmpty();
                        return;
                    }

                    // The loading indicators are stopped only after the items are in place, and
                    // refreshing is cleared last.
                    handleResponse(body);
                    stopLoading();
                    resetLoadingState();
                } catch (Exception e) {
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

        // Before the first load, any error view is hidden and the list area is shown.
        swipeToLoadLayout.setVisibility(View.GONE);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Posted to the view's queue, so the refresh indicator is started after onCreate returns
        // rather than during initViews.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 错误布局的重试按钮
     */
    @Override
    public void onClick(View v) {
        // Retry from the error layout: the same reset as onRefresh, but the EmptyLayout shows its
        // loading state while the request runs.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        onRefreshRequested();
    }


    /**
     * Empty tokens make the request start from the first page. hasMore is set again, so a list
     * that had reached its end can page once more after a refresh.
     */
    @Override
    public final void onRefresh() {
        refreshing = true;
        hasMore = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        onRefreshRequested();
    }

    /**
     * With hasMore false no request is sent: the footer shows its no-more state and the load-more
     * indicator stops. For example, after a no_more page every further pull-up ends here.
     */
    @Override
    public final void onLoadMore() {
        if (hasMore) {
            refreshing = false;
            onRefreshRequested();
        } else {
            loadMoreFooter.showNoMore();
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 停止刷新或加载更多，一般是由于请求完成或发生异常
     */
    protected final void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 加载失败
     */
    protected final void onLoadFailed() {
        // Items already shown are kept; only an empty list is hidden and replaced by the
        // network-error view, whose click retries through onClick.
        resetLoadingState();
        if (adapter.getItems().size() == 0) {
            swipeToLoadLayout.setVisibility(View.GONE);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * api返回的数据无效时的处理
     */
    protected final void onLoadEmpty() {
        // Called for a missing, failed or item-less body. An empty list gets the no-data view;
        // otherwise the existing list stays visible and the error view is hidden.
        resetLoadingState();
        if (adapter.getItems().size() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * 重置加载状态
     */
    protected final void resetLoadingState() {
        refreshing = false;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 处理api请求返回的数据
     *
     * @param body api返回响应
     */
    protected final void handleResponse(ApiResponse<PageResult<T>> body) {
        // On refresh the adapter's items are cleared before appendItems, so the list holds only
        // the new page; on load more the page is added after what is shown. For example, a page
        // with token "p2" keeps hasMore true and the next load sends "p2", while a page with
        // "no_more" sets hasMore false. If the adapter is still empty afterwards, the no-data view
        // is shown.
        pageData.nextPageToken = body.data.nextPageToken;
        if (body.data.items.size() > 0 || adapter.getItems().size() > 0) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }

        if (refreshing) {
            pageData.items = body.data.items;
            adapter.getItems().clear();
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }

        appendItems(body.data.items);

        if (!Strings.isNullOrEmpty(pageData.nextPageToken) && pageData.nextPageToken.equals("no_more")) {
            hasMore = false;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            hasMore = true;
        }

        if (adapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * Called with each page's items, after the clear on refresh or on top of the shown items on
     * load more.
     */
    protected abstract void appendItems(List<T> items);

    /**
     * Spacing between rows; subclasses may override it.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(0, 0, 0, 2);
    }


    /**
     * 请求列表数据，由子类实现
     */
    protected void onRefreshRequested() {
    }

    /**
     * Final, because the shared layout supplies every view id bound above.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base_multi_recycler;
    }

    /**
     * 创建数据适配器
     *
     * @return 实例化的数据适配器
     */
    protected abstract MultiTypeAdapter createAdapter();

}
