/*
 * Connects the scan activity's button and scanner fields, and its click handler, to the views
 * found under a given root view. The constructor looks up each view by id and casts it into the
 * activity's field. It also keeps its own reference to each button so unbind can detach the click
 * listeners. unbind may run only once; it clears the activity's fields and then the listeners.
 */
package com.bravevia.eth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bravevia.eth.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  private View viewOpenFlashLight;

  private View viewCloseFlashLight;

  @UiThread
  public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_open_flash_light, "field 'btnOpenFlashLight' and method 'onViewClicked'");
    target.btnOpenFlashLight = Utils.castView(view, R.id.btn_open_flash_light, "field 'btnOpenFlashLight'", Button.class);
    viewOpenFlashLight = view;
    // Both buttons send clicks to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_flash_light, "field 'btnCloseFlashLight' and method 'onViewClicked'");
    target.btnCloseFlashLight = Utils.castView(view, R.id.btn_close_flash_light, "field 'btnCloseFlashLight'", Button.class);
    viewCloseFlashLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenFlashLight = null;
    target.btnCloseFlashLight = null;
    target.zxingview = null;

    viewOpenFlashLight.setOnClickListener(null);
    viewOpenFlashLight = null;
    viewCloseFlashLight.setOnClickListener(null);
    viewCloseFlashLight = null;
  }
}
