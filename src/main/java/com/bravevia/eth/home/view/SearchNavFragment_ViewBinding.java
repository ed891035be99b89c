/*
 * Fills and clears SearchNavFragment's three view fields. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind nulls the fields so the fragment stops
 * holding the views.
 */
package com.bravevia.eth.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SearchNavFragment_ViewBinding implements Unbinder {
  private SearchNavFragment target;

  @UiThread
  public SearchNavFragment_ViewBinding(SearchNavFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.et_price_1 = Utils.findRequiredViewAsType(source, R.id.et_price_1, "field 'et_price_1'", EditText.class);
    target.et_price_2 = Utils.findRequiredViewAsType(source, R.id.et_price_2, "field 'et_price_2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNavFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.et_price_1 = null;
    target.et_price_2 = null;
  }
}
