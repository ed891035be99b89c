/*
 * Binds a CategoryFragment to its two RecyclerViews. The constructor finds them in the given root
 * view and stores them in the fragment's fields, and unbind clears those fields again.
 */
package com.bravevia.eth.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerBlog = Utils.findRequiredViewAsType(source, R.id.recyclerBlog, "field 'mRecyclerBlog'", RecyclerView.class);
    target.mRecyclerSystem = Utils.findRequiredViewAsType(source, R.id.recyclerSystem, "field 'mRecyclerSystem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // unbind may succeed only once: the first call sets target to null, so any later call throws
    // here before touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerBlog = null;
    target.mRecyclerSystem = null;
  }
}
