/*
 * Shows the event list by handing this fragment to EventListAdapter as its callback. A clicked row
 * opens the detail screen for that event.
 */
package com.bravevia.eth.user.event;

import com.bravevia.eth.base.BaseRecyclerFragment;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.event.EventDetailActivity;

public final class EventListFragment extends BaseRecyclerFragment implements EventContract.EventView {

    @Override
    public final BaseRecyclerAdapter<ShareBean> createAdapter() {
        return new EventListAdapter(this);
    }

    public static EventListFragment newInstance() {
        return new EventListFragment();
    }

    /**
     * 点击活动打开其详情
     */
    @Override
    protected void onModelClick(Object item) {
        // The item is cast to ShareBean, and only its id is passed on to EventDetailActivity.
        EventDetailActivity.start(getContext(), ((ShareBean) item).id);
    }

    public final void setPresenter(EventContract.EventPresenter presenter) {

    }
}
