/*
 * Connects ExhibitionActivity's title bar and bottom layout fields to the layout's views, failing
 * if either is missing or of the wrong type, and clears them again in unbind. There are no click
 * handlers, so nothing else needs to be undone.
 */
package com.bravevia.eth.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.layoutBottom = null;
  }
}
