/*
 * Connects the annotated fields of ShippingActivity to the views of its layout, and sends clicks
 * from the eight views in its @OnClick list to its onViewClicked. The constructor finds each view
 * by id in source, checks its class and assigns it. For each clickable view it also keeps the raw
 * view here and attaches a debouncing listener. unbind then nulls the activity's fields and
 * removes those listeners, and it may run only once.
 */
package com.bravevia.eth.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ShippingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value means the binding was
     * already released.
     */
    private ShippingActivity target;

    /**
     * These eight references exist only so unbind can detach the listeners after it has nulled the
     * matching activity fields.
     */
    private View tvNameView;
    private View tvPhoneView;
    private View tvAddressView;
    private View tvExpressCompanyView;
    private View layoutChooseExpressCompanyView;
    private View editInputView;
    private View btnScanBarcodeView;
    private View btnBottomView;

    /**
     * Runs on the main thread. A missing id, or a view whose class differs from the field's
     * declared class, makes ButterKnife throw, and the quoted text names the field and the method.
     */
    @UiThread
    public ShippingActivity_ViewBinding(final ShippingActivity target, View source) {
        this.target = target;

        View view;
        // The title bar and the icon get no click listener, since neither one is in the @OnClick
        // list.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The raw view is found first because it is needed twice: for the cast into the field and
        // for the listener.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // Each listener holds target, so the views keep the activity reachable until unbind clears
        // the listeners. Debouncing drops rapid repeat taps before doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany' and method 'onViewClicked'");
        target.tvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        tvExpressCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_express_company, "field 'layoutChooseExpressCompany' and method 'onViewClicked'");
        target.layoutChooseExpressCompany = Utils.castView(view, R.id.layout_choose_express_company, "field 'layoutChooseExpressCompany'", LinearLayout.class);
        layoutChooseExpressCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input box also sends its clicks to onViewClicked, though the edit_input branch there
        // does nothing.
        view = Utils.findRequiredView(source, R.id.edit_input, "field 'editInput' and method 'onViewClicked'");
        target.editInput = Utils.castView(view, R.id.edit_input, "field 'editInput'", EditText.class);
        editInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_barcode, "field 'btnScanBarcode' and method 'onViewClicked'");
        target.btnScanBarcode = Utils.castView(view, R.id.btn_scan_barcode, "field 'btnScanBarcode'", ImageView.class);
        btnScanBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks on btn_bottom reach the submit branch of onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        btnBottomView = view;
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
        ShippingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvExpressCompany = null;
        target.layoutChooseExpressCompany = null;
        target.editInput = null;
        target.btnScanBarcode = null;
        target.btnBottom = null;

        // Setting each listener to null drops the listener's hold on the activity. The stored
        // views are then nulled, so the binding keeps no views either.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvExpressCompanyView.setOnClickListener(null);
        tvExpressCompanyView = null;
        layoutChooseExpressCompanyView.setOnClickListener(null);
        layoutChooseExpressCompanyView = null;
        editInputView.setOnClickListener(null);
        editInputView = null;
        btnScanBarcodeView.setOnClickListener(null);
        btnScanBarcodeView = null;
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
    }
}
