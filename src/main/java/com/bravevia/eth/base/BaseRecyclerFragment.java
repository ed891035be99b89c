/*
 * Base class for list screens that pair a presenter with a swipe-to-load RecyclerView. initView
 * finds the refresh layout and the list in the shared layout, asks the subclass for its adapter,
 * and routes item clicks back here. onViewReady then turns on the refresh spinner. Refresh and
 * load-more gestures only update the adapter's load state, and setItems replaces the adapter's
 * data wholesale.
 */
package com.bravevia.eth.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.base.fragments.BaseFragment;

import java.util.List;

public abstract class BaseRecyclerFragment<Presenter extends BasePresenter, Model>
        extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener, BaseRefreshAdapter.BaseAdapterCallback,
        BaseRecyclerAdapter.OnItemClickListener, ListDataView {

    protected SwipeToLoadLayout refreshLayout;
    protected RecyclerView recyclerView;
    public BaseRecyclerAdapter<Model> adapter;
    public Presenter presenter;

    @Override
    public final void setPresenter(BaseView presenter) {
        // Unchecked cast, so a mismatched type surfaces only where presenter is used as its
        // concrete type.
        this.presenter = (Presenter) presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // createAdapter is called during initView, so a subclass must be able to build its adapter
        // before onViewReady.
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Posted to the layout's message queue, so it runs after the current setup pass.
        refreshLayout.post(new Runnable() {
            @Override
            public final void run() {
                refreshLayout.setRefreshing(true);
                if (presenter == null) return;
            }
        });
    }

    @Override
    public final void onItemClick(int position) {
        // Positions that have no model are ignored rather than passed to onModelClick.
        Model item = adapter.getItem(position);
        if (item == null) return;
        onModelClick(item);
    }

    protected abstract void onModelClick(Model item);

    @Override
    public final void onRefresh() {
        // Without a presenter, a refresh gesture changes nothing.
        if (presenter == null) return;
        adapter.setLoadState(5, true);
    }

    @Override
    public final void onLoadMore() {
        adapter.setLoadState(8, true);
    }

    @Override
    public void setItems(List items) {
        adapter.setData(items);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    protected abstract BaseRecyclerAdapter<Model> createAdapter();
}
