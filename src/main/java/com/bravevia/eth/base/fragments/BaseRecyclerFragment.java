/*
 * Paged list fragment that owns a RecyclerView inside a swipe refresh/load-more layout, plus an
 * EmptyLayout for loading, error and no-data states. Subclasses supply the adapter and implement
 * loadData to send a request with the shared callback, which feeds handleData. handleData clears
 * the adapter on a refresh, passes the page to onDataLoaded and records the next page token. The
 * refreshing and loadMoreEnabled flags connect the paths: a refresh or a tap on the empty layout
 * sets both and resets the tokens, while load-more leaves refreshing false so new items are
 * appended. initView must find the views before onViewReady builds the callback and starts the
 * first refresh.
 */
package com.bravevia.eth.base.fragments;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.footer.ClassicLoadMoreFooterView;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.SpacingItemDecoration;
import com.bravevia.eth.widget.ToastUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRecyclerFragment<T> extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener {
    public MultiTypeAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Built once in onViewReady; subclasses hand it to their requests in loadData.
     */
    protected Callback<ApiResponse<PageResult<T>>> callback;
    /**
     * Holds the paging tokens; nextPageToken is overwritten from every successful response.
     */
    protected PageResult<T> pageData;
    /**
     * True while the pending response should replace the list instead of appending to it.
     */
    protected boolean refreshing;
    protected boolean loadMoreEnabled;
    protected EmptyLayout emptyLayout;
    protected SwipeToLoadLayout swipeLayout;
    protected ProgressWheel progressWheel;
    protected String className = getClass().getName();
    private final String tag = getClass().getSimpleName();
    ClassicLoadMoreFooterView footerView;

    /**
     * initView 初始化视图控件
     *
     * @param rootView 当前fragment的view
     */
    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);

        // Uses the inflater that BaseFragment stores before calling initView.
        footerView = (ClassicLoadMoreFooterView) inflater.inflate(R.layout.layout_classic_footer, swipeLayout, false);
        swipeLayout.setLoadMoreFooterView(footerView);

        // Unregistered in onDestroy; EventBus needs at least one @Subscribe method here, which
        // onShowMessageEvent provides.
        EventBus.getDefault().register(this);
    }

    /**
     * 当fragment关联的view有可能值，不为空，这里默认保证Fragment是可以显示的
     */
    @Override
    public void onViewReady() {
        pageData = new PageResult<>();
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        emptyLayout.setOnLayoutClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                    }
                }
                // Once scrolling stops and the list cannot move further down (direction 1), the
                // load-more state is switched on by a plain scroll and not only by a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        //加载更多功能的代码  
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(createItemDecoration());

        callback = new Callback<ApiResponse<PageResult<T>>>() {
            @Override
            public final void onResponse(Call<ApiResponse<PageResult<T>>> call, Response<ApiResponse<PageResult<T>>> response) {
                // A non-2xx HTTP status goes straight to the error state.
                if (!response.isSuccessful()) {
                    showError();
                    return;
                }

                try {
                    ApiResponse<PageResult<T>> result = response.body();
                    // Requires the success flag and a non-null item list; a null data object
                    // throws here and ends in showError through the catch.
                    if (result != null && result.isSuccess() && result.data.items != null) {
                        handleData(result);
                        // Runs after handleData, so subclasses reacting to the code already see
                        // the updated list.
                        onRequestFinished(result.code);
                        stopLoading();
                    } else {
                        // Code 204 shows the server message as a toast, then falls back to the
                        // empty or kept-list state.
                        if (result != null && result.code == 204) {
                            ToastUtil.show(getActivity(), result.message, Toast.LENGTH_SHORT);
                        }
                        showEmpty();
                    }
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, tag);
                    showError();
                }
            }

            @Override
            public final void onFailure(Call<ApiResponse<PageResult<T>>> call, Throwable t) {
                com.orhanobut.logger.Logger.e(t, tag);
                showError();
            }
        };
        swipeLayout.setVisibility(View.GONE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeLayout.setVisibility(View.VISIBLE);
        // Posted to the view's queue so setRefreshing runs after the current layout pass instead
        // of during view creation.
        swipeLayout.post(new Runnable() {
            @Override
            public final void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * @return RecyclerView的适配器
     */
    protected abstract MultiTypeAdapter createAdapter();

    /**
     * @return itemDecoration
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(0, 0, 0, 2);
    }

    /**
     * @return RecyclerView的布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView, which runs once per instance because the root
        // view is reused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getLayoutId() {
        return (R.layout.fragment_base_recycler_view);
    }

    @Override
    public void onClick(View v) {
        // This is the same reset as onRefresh, so tapping the empty layout reloads from the first page.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshing = true;
        loadMoreEnabled = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        loadData();
    }

    @Override
    public final void onRefresh() {
        // Resets paging so that the next loadData fetches from the start and handleData replaces
        // the adapter contents.
        refreshing = true;
        loadMoreEnabled = true;
        pageData.prevPageToken = "";
        pageData.nextPageToken = "";
        loadData();
    }

    @Override
    public final void onLoadMore() {
        // Turned off once a response carries the no_more token; after that the footer shows its
        // end state and loading stops without a request.
        if (loadMoreEnabled) {
            // Left false so that handleData appends the page instead of clearing the list.
            refreshing = false;
            loadData();
        } else {
            footerView.showNoMore();
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Empty by default; subclasses send their request here using callback.
     */
    protected void loadData() {
    }

    /**
     * Receives each page's items; on a refresh the adapter list has already been cleared, so
     * implementations can simply add.
     */
    protected abstract void onDataLoaded(List<T> items);

    /**
     * 当请求完成时的回调
     *
     * @param errorCode 请求返回码
     */
    protected void onRequestFinished(int errorCode) {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Items already shown stay visible on failure; only an empty list is replaced by the network
     * error view.
     */
    protected final void showError() {
        stopLoading();
        if (adapter.getItems().size() == 0) {
            swipeLayout.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * With items already shown, for example when a later page comes back empty, the list stays and
     * only the indicators stop; with no items the no-data view appears.
     */
    protected final void showEmpty() {
        if (adapter.getItems().size() == 0) {
            stopLoading();
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            swipeLayout.setLoadingMore(false);
            swipeLayout.setRefreshing(false);
            swipeLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    protected final void stopLoading() {
        // Clearing refreshing here means a later response that no refresh started will be appended
        // rather than replace the list.
        refreshing = false;
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    protected final void handleData(ApiResponse<PageResult<T>> result) {
        pageData.nextPageToken = result.data.nextPageToken;
        // Shows the list when either this page or the earlier pages hold items.
        if (result.data.items.size() > 0 || adapter.getItems().size() > 0) {
            swipeLayout.setVisibility(View.VISIBLE);
        }
        if (refreshing) {
            // pageData.items keeps only the most recent refreshed page; pages loaded later are not
            // merged into it.
            pageData.items = result.data.items;
            // clean up data;
            adapter.getItems().clear();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        onDataLoaded(result.data.items);
        // Only the exact token no_more turns load-more off; null, empty or any other token, such
        // as abc, keeps it on.
        if (com.google.common.base.Strings.isNullOrEmpty(pageData.nextPageToken) || !pageData.nextPageToken.equals("no_more")) {
            loadMoreEnabled = true;
        } else {
            loadMoreEnabled = false;
            swipeLayout.setLoadingMore(false);
        }

        // The final state follows the adapter count after onDataLoaded, so a refresh that returns
        // zero items shows the no-data view.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            swipeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Wrappers.SecondBox event) {

    }

    /**
     * Sets refreshing first so that the response replaces the list, then shows the refresh
     * indicator on a later pass of the UI queue.
     */
    public final void refresh() {
        refreshing = true;
        // swipeLayout is null until initView has run, so an earlier call only sets the flag.
        if (swipeLayout != null) {
            swipeLayout.post(new Runnable() {
                @Override
                public final void run() {
                    swipeLayout.setRefreshing(true);
                }
            });
        }
    }
}
