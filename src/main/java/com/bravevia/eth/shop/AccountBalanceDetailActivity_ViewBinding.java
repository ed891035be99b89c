/*
 * Binds the five @BindView fields of AccountBalanceDetailActivity to views found in a source view,
 * and clears them again on unbind.
 */
package com.bravevia.eth.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class AccountBalanceDetailActivity_ViewBinding implements Unbinder {
    private AccountBalanceDetailActivity target;

    @UiThread
    public AccountBalanceDetailActivity_ViewBinding(AccountBalanceDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and puts
        // the quoted field description in the message. A layout missing any of these ids therefore
        // fails here rather than later.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.tvIncomePaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_income_payment_price, "field 'tvIncomePaymentPrice'", TextView.class);
        target.llWithdrawDepositFail = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_deposit_fail, "field 'llWithdrawDepositFail'", LinearLayout.class);
        target.viewStubPayment = Utils.findRequiredViewAsType(source, R.id.view_stub_payment, "field 'viewStubPayment'", ViewStub.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBalanceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw at the check above. The fields
        // are then nulled so the activity no longer references the views.
        this.target = null;

        target.titleLayout = null;
        target.tvIncomePaymentPrice = null;
        target.llWithdrawDepositFail = null;
        target.viewStubPayment = null;
        target.layoutContainer = null;
    }
}
