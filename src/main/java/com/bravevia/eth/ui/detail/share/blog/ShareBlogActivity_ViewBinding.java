/*
 * Extends the ShareActivity binding for ShareBlogActivity. The parent connects the share and save
 * clicks, and this class then fills five view fields: avatar, name, publish date, title and
 * abstract. unbind nulls those fields and then calls the parent's unbind, which removes the click
 * listeners.
 */
package com.bravevia.eth.ui.detail.share.blog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.detail.share.ShareActivity_ViewBinding;
import com.bravevia.eth.widget.PortraitView;

public class ShareBlogActivity_ViewBinding extends ShareActivity_ViewBinding {
  private ShareBlogActivity target;

  @UiThread
  public ShareBlogActivity_ViewBinding(ShareBlogActivity target, View source) {
    // The parent constructor runs first, so the click bindings are in place before any field
    // lookup; a missing view in either step throws.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, throwing if the
    // id is missing or the type does not match.
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageAvatar'", PortraitView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextName'", TextView.class);
    target.mTextPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'mTextPubDate'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    target.mTextAbstract = Utils.findRequiredViewAsType(source, R.id.tv_detail_abstract, "field 'mTextAbstract'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareBlogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class and its parent each hold their own target reference, so this guard and the
    // parent's check both apply.
    this.target = null;

    target.mImageAvatar = null;
    target.mTextName = null;
    target.mTextPubDate = null;
    target.mTextTitle = null;
    target.mTextAbstract = null;

    // The parent unbind runs last and removes the share and save listeners after the fields here
    // are cleared.
    super.unbind();
  }
}
