/*
 * Binds the four view fields of BankCardManagerActivity and attaches a debounced click listener to
 * the add button that calls add(). The button view is kept in viewBtnAdd so unbind can detach that
 * listener. unbind nulls the fields and the target, and throws if called a second time.
 */
package com.bravevia.eth.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class BankCardManagerActivity_ViewBinding implements Unbinder {
    private BankCardManagerActivity target;

    private View viewBtnAdd;

    @UiThread
    public BankCardManagerActivity_ViewBinding(final BankCardManagerActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        // findRequiredView is used because the same view serves both the btnAdd field and the
        // click listener. castView then checks its type.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'add'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.fragmentContainer = null;
        target.btnAdd = null;
        target.layoutBottom = null;

        // Removing the listener drops its reference to the activity captured as target.
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
