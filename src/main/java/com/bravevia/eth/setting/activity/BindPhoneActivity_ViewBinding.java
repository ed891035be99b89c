/*
 * Connects BindPhoneActivity to its inflated layout. The constructor finds every annotated view by
 * id and stores it in the activity's fields. It routes clicks on the code button and the confirm
 * button to the activity's shared onViewClicked, each through a debounced listener. The two
 * clickable views are kept in fields so unbind can remove their listeners; unbind nulls all of the
 * activity's view fields and may be called only once.
 */
package com.bravevia.eth.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View confirmChangeView;

  private View getPhoneCodeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.tvChoosedCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_choosed_country_code, "field 'tvChoosedCountryCode'", TextView.class);
    target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_phone_number, "field 'editTextPhoneNumber'", EditText.class);
    // The code button is both a field and a click target. It is found as a plain view for the
    // listener and then cast to TextView for the field, so a wrong view type fails at the cast.
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
    getPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    target.editTextPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_text_phone_code, "field 'editTextPhoneCode'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    target.editTextPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_text_password_again, "field 'editTextPasswordAgain'", EditText.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "method 'onViewClicked'");
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first means a repeated call throws IllegalStateException before
    // any field is touched.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvChoosedCountryCode = null;
    target.editTextPhoneNumber = null;
    target.tvGetPhoneCode = null;
    target.editTextPhoneCode = null;
    target.editTextPassword = null;
    target.editTextPasswordAgain = null;
    target.layoutEdit = null;

    // Detaching the listeners drops their references to the activity, whose fields were just
    // cleared.
    getPhoneCodeView.setOnClickListener(null);
    getPhoneCodeView = null;
    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;
  }
}
