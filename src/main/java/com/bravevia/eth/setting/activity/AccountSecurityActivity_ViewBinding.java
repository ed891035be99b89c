/*
 * Connects AccountSecurityActivity to its inflated layout. The constructor looks up the title bar
 * and the three option rows in the source view and stores the title bar in the activity's field.
 * It gives each row a debounced listener that calls the matching handler on the activity. The row
 * views are kept in fields only so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.bravevia.eth.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View changePwdView;

  private View changePhoneView;

  private View changeProfileView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than at click
   * time.
   */
  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.item_change_phone, "method 'onItemChangePhoneClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemChangePhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_pwd, "method 'onItemChangePwdClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemChangePwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_profile, "method 'nick'");
    changeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;

    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    changeProfileView.setOnClickListener(null);
    changeProfileView = null;
  }
}
