/*
 * Groups the host, list-view and presenter interfaces that the event screen is wired through; none
 * adds members of its own here.
 */
package com.bravevia.eth.user.event;

import com.bravevia.eth.base.BasePresenter;
import com.bravevia.eth.base.ListDataView;
import com.bravevia.eth.bean.ShareBean;

interface EventContract {
    interface EventHost {
    }

    interface EventView extends ListDataView {
    }

    interface EventPresenter extends BasePresenter {
    }
}
