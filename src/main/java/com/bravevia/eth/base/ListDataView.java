/*
 * A view with a presenter that can receive a full list of items to show.
 */
package com.bravevia.eth.base;

import java.util.List;

public interface ListDataView<Presenter extends BasePresenter, M> extends ViewWithPresenter<Presenter> {
    void setItems(List<M> items);
}
