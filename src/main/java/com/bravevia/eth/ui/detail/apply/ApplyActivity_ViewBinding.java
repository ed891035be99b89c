/*
 * Binds the views of an ApplyActivity layout to the activity's fields, and wires the search row
 * and the cancel button to the activity's onClick. The constructor runs once against the inflated
 * view tree. unbind may then run once; it clears the fields and detaches both listeners so the
 * activity no longer holds the views.
 */
package com.bravevia.eth.ui.detail.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  /**
   * Kept so unbind can detach the click listener from the search row.
   */
  private View linearSearchView;

  private View cancelView;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // text names the field in that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLinearSearch' and method 'onClick'");
    target.mLinearSearch = Utils.castView(view, R.id.ll_search, "field 'mLinearSearch'", LinearLayout.class);
    linearSearchView = view;
    // Both clickable views call the same target.onClick, so the activity tells them apart by the
    // clicked view; the debouncing wrapper drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFrameTool = Utils.findRequiredViewAsType(source, R.id.fl_tool, "field 'mFrameTool'", FrameLayout.class);
    target.mViewSearchEditor = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
    // The cancel view is bound only for its click, so no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind fails here, before it would touch the listener views that the first call
    // already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSearchView = null;
    target.mEmptyLayout = null;
    target.mLinearSearch = null;
    target.mFrameTool = null;
    target.mViewSearchEditor = null;

    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
