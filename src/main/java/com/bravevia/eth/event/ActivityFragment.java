package com.bravevia.eth.event;

import android.content.Context;
import android.view.View;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.g.model.EventInfo;
import com.bravevia.web.sdk.base.EventService;

public class ActivityFragment extends BaseRefreshFragment {

    private EventService eventService;

    @Override
    public final BaseRecyclerAdapter<EventInfo> createAdapter() {
        return new EventAdapter(getContext());
    }

    @Override
    public final void onItemLoaded(Object item, int position) {
        EventInfo eventInfo = (EventInfo) item;
        // Opening a detail page requires login. Otherwise the login screen opens and the tapped
        // event is not kept.
        if (AccountManager.isLogin()) {
            EventDetailActivity.start(getContext(), eventInfo.id);
        } else {
            LoginActivity.start((Context) getActivity());
        }
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        eventService = ServiceFactory.createEventService();
    }

    @Override
    public final void requestData() {
        super.requestData();

        // 刷新时从第一页开始，否则使用下一页的标记
        String token = refreshing ? "" : pageData.nextPageToken;
        // eventService is created in initView, so requestData must not run before it. An empty
        // token requests the first page, and later pages need pageData to hold the previous
        // response's token.
        eventService.getEventList(token).enqueue(callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
