/*
 * Declares the three interfaces that link the apply-list loader, its list fragment and its data
 * source.
 */
package com.bravevia.eth.ui.detail.apply;

import com.bravevia.eth.base.BasePresenter;
import com.bravevia.eth.base.ListDataView;
import com.bravevia.eth.bean.ApplyInfo;

interface ApplyContract {
  interface Model {
  }

  interface View2 extends BasePresenter {
  }

  interface Presenter extends ListDataView {
  }
}
