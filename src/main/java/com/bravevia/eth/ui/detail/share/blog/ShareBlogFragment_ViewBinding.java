/*
 * Fills ShareBlogFragment's avatar, name, publish date, title and abstract fields from views found
 * in source, with no click listeners. unbind nulls the same five fields and can run only once per
 * binding.
 */
package com.bravevia.eth.ui.detail.share.blog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.PortraitView;

public class ShareBlogFragment_ViewBinding implements Unbinder {
  private ShareBlogFragment target;

  @UiThread
  public ShareBlogFragment_ViewBinding(ShareBlogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the expected
    // class, so the fragment layout must contain all five views.
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageAvatar'", PortraitView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextName'", TextView.class);
    target.mTextPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'mTextPubDate'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    target.mTextAbstract = Utils.findRequiredViewAsType(source, R.id.tv_detail_abstract, "field 'mTextAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBlogFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to these views once the binding is no
    // longer needed.
    target.mImageAvatar = null;
    target.mTextName = null;
    target.mTextPubDate = null;
    target.mTextTitle = null;
    target.mTextAbstract = null;
  }
}
