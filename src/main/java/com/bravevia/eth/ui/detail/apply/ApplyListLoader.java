package com.bravevia.eth.ui.detail.apply;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bravevia.eth.bean.ApplyInfo;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;

import java.lang.reflect.Type;

/**
 * Holds the state for loading the apply list of one item: the owning view, item id, data source,
 * keyword, a cached result and the Gson type for a paged ApplyInfo response. It registers itself
 * with the view as soon as it is constructed.
 */
final class ApplyListLoader implements ApplyContract.View2 {
  private final ApplyContract.Presenter view;
  private String keyword;
  private final long itemId;
  private final ApplyContract.Model dataSource;
  private final Type responseType;
  private String cachedResult;

  ApplyListLoader(final ApplyContract.Presenter view,
      final ApplyContract.Model dataSource, final long itemId) {
    this.view = view;
    this.itemId = itemId;
    this.dataSource = dataSource;
    // The anonymous TypeToken subclass keeps the generic arguments that erasure would otherwise
    // drop.
    this.responseType = new TypeToken<ApiResponse<PageResult<ApplyInfo>>>() {
    }.getType();
    view.setPresenter(this);
  }

  final void setKeyword(final String searchWord) {
    this.keyword = searchWord;
    // A null or empty keyword also discards the cached result.
    if (TextUtils.isEmpty(this.keyword)) this.cachedResult = null;
  }
}
