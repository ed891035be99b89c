/*
 * Fills the title and content text fields of a SearchArticleAdapter row holder from its item view
 * and clears them on unbind; a missing or mistyped id throws in the constructor, and a second
 * unbind throws.
 */
package com.bravevia.eth.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SearchArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchArticleAdapter.ViewHolder target;

  @UiThread
  public SearchArticleAdapter$ViewHolder_ViewBinding(SearchArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mViewTitle'", TextView.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mViewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the null check above.
    this.target = null;

    target.mViewTitle = null;
    target.mViewContent = null;
  }
}
