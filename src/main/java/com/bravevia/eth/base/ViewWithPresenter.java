/*
 * A view that accepts its presenter through a single setter.
 */
package com.bravevia.eth.base;

public interface ViewWithPresenter<Presenter extends BaseView> {
    void setPresenter(Presenter presenter);
}
