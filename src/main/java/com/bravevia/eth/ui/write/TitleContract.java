/*
 * Pairs a view that can show a size level and receive its presenter with the presenter type it is
 * given.
 */
package com.bravevia.eth.ui.write;

import com.bravevia.eth.base.BaseView;
import com.bravevia.eth.base.ViewWithPresenter;

/**
 * MVP Contract
 */
 interface TitleContract {

    interface View2 extends ViewWithPresenter<Presenter> {
        void showSizeLevel(int level);
    }

    interface Presenter extends BaseView {

    }
}
