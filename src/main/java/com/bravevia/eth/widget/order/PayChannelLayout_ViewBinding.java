/*
 * Fills PayChannelLayout's close button and its two channel entries from a source view by id, with
 * each lookup required and type-checked. The fields are nulled on unbind, and the binding holds
 * its target only until then.
 */
package com.bravevia.eth.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class PayChannelLayout_ViewBinding implements Unbinder {
  private PayChannelLayout target;

  @UiThread
  public PayChannelLayout_ViewBinding(PayChannelLayout target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", LinearLayout.class);
    target.btnZhifubao = Utils.findRequiredViewAsType(source, R.id.btn_zhifubao, "field 'btnZhifubao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelLayout target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnWeixin = null;
    target.btnZhifubao = null;
  }
}
