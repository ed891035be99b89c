/*
 * Wires the withdrawal screen's views into the fields of FirstWithdrawDepositActivity. It sends
 * clicks on the bank cell, the get-code text and the OK button to the activity's onViewClicked.
 * The constructor looks up each view by id in source, checks its class and stores it on target. It
 * also keeps the three clickable views here so that unbind can detach their listeners. unbind then
 * clears every field it set and those listeners, and it may run only once for each binding.
 */
package com.bravevia.eth.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.PhoneCodeLayout;

public class FirstWithdrawDepositActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. A null value afterwards means the binding is cleared, and that is
     * what the check at the start of unbind tests.
     */
    private FirstWithdrawDepositActivity target;

    /**
     * Kept only so unbind can remove the click listener. The matching target field can't serve for
     * this, because unbind nulls it first.
     */
    private View cellLinearBankView;
    private View tvGetPhoneCodeView;
    private View btnOkView;

    /**
     * Must run on the main thread, since it reads and changes views. If an id is missing, or a
     * view has the wrong class, ButterKnife throws, and the quoted description names the field in
     * the message.
     */
    @UiThread
    public FirstWithdrawDepositActivity_ViewBinding(final FirstWithdrawDepositActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the raw lookup result so the view can be cast
        // into its field and also given a listener.
        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.panelAddCard = Utils.findRequiredViewAsType(source, R.id.panel_add_card, "field 'panelAddCard'", LinearLayout.class);
        target.bankImgLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'bankImgLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
        // Uses findRequiredView plus castView instead of findRequiredViewAsType, because the
        // uncast View is also needed below for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.cell_linear_bank, "field 'cellLinearBank' and method 'onViewClicked'");
        target.cellLinearBank = Utils.castView(view, R.id.cell_linear_bank, "field 'cellLinearBank'", LinearLayout.class);
        cellLinearBankView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind sets the listener to null. DebouncingOnClickListener drops rapid repeat clicks
        // before doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cellInputAccountTransfer = Utils.findRequiredViewAsType(source, R.id.cell_input_account_transfer, "field 'cellInputAccountTransfer'", EditText.class);
        target.tvChoosedCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_choosed_country_code, "field 'tvChoosedCountryCode'", TextView.class);
        target.editTextPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_text_phone_code, "field 'editTextPhoneCode'", EditText.class);
        // Same pattern as the bank cell. onViewClicked receives the clicked view itself as its
        // argument.
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
        target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
        tvGetPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is declared as TextView, so castView accepts any TextView subclass laid out
        // under btn_ok.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneRemind = Utils.findRequiredViewAsType(source, R.id.phone_remind, "field 'phoneRemind'", PhoneCodeLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
    }

    /**
     * Clears in a fixed order. The target reference goes first, so a repeated call throws
     * IllegalStateException; then the activity's fields are nulled, then the listeners are
     * removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        FirstWithdrawDepositActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvHint = null;
        target.panelAddCard = null;
        target.bankImgLogo = null;
        target.tvBankName = null;
        target.tvAccountNo = null;
        target.cellLinearBank = null;
        target.cellInputAccountTransfer = null;
        target.tvChoosedCountryCode = null;
        target.editTextPhoneCode = null;
        target.tvGetPhoneCode = null;
        target.btnOk = null;
        target.phoneRemind = null;
        target.layoutContainer = null;

        // Without this step the views would still hold the anonymous listeners, and through them
        // the activity.
        cellLinearBankView.setOnClickListener(null);
        cellLinearBankView = null;
        tvGetPhoneCodeView.setOnClickListener(null);
        tvGetPhoneCodeView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
