/*
 * Stores the view, the host and the author id and name. It builds the Gson Type for an ApiResponse
 * wrapping a PageResult of ShareBean, then registers itself with the view as its presenter.
 */
package com.bravevia.eth.user.event;

import com.google.gson.reflect.TypeToken;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;

import java.lang.reflect.Type;

final class EventPresenterImpl implements EventContract.EventPresenter {

    private final EventContract.EventView view;

    private final EventContract.EventHost host;

    private long authorId;

    private String authorName;

    private Type type;

    EventPresenterImpl(EventContract.EventView view, EventContract.EventHost host,
                long authorId, String authorName) {
        this.view = view;
        this.host = host;
        this.authorId = authorId;
        this.authorName = authorName;

        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        type = new TypeToken<ApiResponse<PageResult<ShareBean>>>() {
        }.getType();
        // This call comes last, so the view receives a presenter whose fields are all set.
        this.view.setPresenter(this);
    }
}
