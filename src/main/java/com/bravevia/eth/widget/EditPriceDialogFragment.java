/*
 * Shows an alert dialog in which the user edits an order's price and confirms it back to a caller.
 * newInstance packs the order id and the original price into the fragment arguments, and
 * onCreateDialog reads them back, builds the view, prefills the input and wires the two buttons.
 * The confirm handler converts the typed amount to the stored unit. It rejects values above the
 * original price or equal to zero, and only then passes the id and new price to the listener
 * before dismissing.
 */
package com.bravevia.eth.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.primitives.Doubles;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.OrderService;

import io.reactivex.functions.Consumer;

public final class EditPriceDialogFragment extends DialogFragment {
    private TextView cancelView;
    private TextView confirmView;
    private EditText valueInput;
    private long originalPrice;
    /**
     * Set by the caller after creation; when it is null, a valid confirm still closes the dialog
     * without reporting the price.
     */
    public OnPriceConfirmListener listener;
    private OrderService orderService;
    private String orderId;

    public interface OnPriceConfirmListener {
        void onConfirm(String id, long value);
    }

    /**
     * Arguments keep the id and price across fragment recreation; onCreateDialog reads them under
     * the same "ORIGINAL_PRICE" and "ID" keys, so the keys must change together.
     */
    public static EditPriceDialogFragment newInstance(String orderId, long originalPrice) {
        EditPriceDialogFragment fragment = new EditPriceDialogFragment();
        BundleBuilder args = new BundleBuilder();
        args.bundle.putLong("ORIGINAL_PRICE", originalPrice);
        fragment.setArguments(args.put("ID", orderId).bundle);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final View parent = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_eidt_price, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        valueInput = (EditText) parent.findViewById(R.id.et_value);
        cancelView = (TextView) parent.findViewById(R.id.tv_dialog_cancel);
        confirmView = (TextView) parent.findViewById(R.id.tv_dialog_confirm);
        builder.setView(parent);
        Bundle args = getArguments();
        // The stored, cent-based price is both the prefilled value and the upper limit that
        // confirm enforces.
        long originalPrice = args.getLong("ORIGINAL_PRICE");
        orderId = args.getString("ID");
        this.originalPrice = originalPrice;
        orderService = ServiceFactory.createOrderService();
        RxTextView.textChanges(valueInput).subscribe(new Consumer<CharSequence>() {
            @Override
            public final void accept(CharSequence text) throws Exception {
                TextUtils.isEmpty(text.toString());
            }
        });

        valueInput.setText(MoneyUtils.formatAmount(originalPrice));
        valueInput.setFocusable(true);
        valueInput.setFocusableInTouchMode(true);
        valueInput.requestFocus();
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // tryParse returns null for text that is not a number, so empty or malformed
                // input, like any value not above zero, falls through to the generic error toast.
                Double d = Doubles.tryParse(valueInput.getText().toString());
                if (d != null && d > 0) {
                    // entered value is in yuan, stored price is in cents
                    long price = Math.round(Doubles.tryParse(valueInput.getText().toString())
                            .doubleValue() * 100);
                    // Compared in cents: with an original price of 1000, typing 12.5 gives 1250
                    // and is refused as too high, while 9.99 gives 999 and passes.
                    if (price > originalPrice) {
                        ToastUtils.showLong(R.string.order_manager_item_notice_price_error_high);
                        return;
                    }
                    // A positive entry can still round to zero: 0.004 becomes 0.4 cents and
                    // Math.round yields 0, so it gets the zero-price message rather than the
                    // generic one.
                    if (price == 0) {
                        ToastUtils.showLong(R.string.order_manager_item_notice_price_error_zero);
                        return;
                    }
                    if (listener != null) {
                        listener.onConfirm(orderId, price);
                    }
                    dismiss();
                } else {
                    ToastUtils.showLong(getString(R.string.order_manager_item_notice_price_error));
                }
            }
        });
        return builder.create();
    }
}
