/*
 * Lets the user edit a cart line's quantity by typing or with plus and minus buttons, and hands
 * the confirmed value to listener. newInstance stores the current, maximum and minimum quantities
 * and a position in the arguments, and onCreateDialog reads them back. A text watcher clamps typed
 * values to the maximum and enables each button against its bound. Confirm passes any positive
 * number that isn't above the maximum to onQuantityIncrease.
 */
package com.bravevia.eth.shopcart.view;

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
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.callback.CartQuantityCallback;

import io.reactivex.functions.Consumer;

public final class ChangeQuantityDialog extends DialogFragment {
    /**
     * Set by the caller after newInstance. When it is null, confirming only closes the dialog.
     */
    CartQuantityCallback listener;
    private int position;

    public static ChangeQuantityDialog newInstance(int quantity, int maxQuantity, int minQuantity, int position) {
        ChangeQuantityDialog dialog = new ChangeQuantityDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("QUANTITY", quantity);
        bundle.putInt("MAX_QUANTITY", maxQuantity);
        bundle.putInt("MIN_QUANTITY", minQuantity);
        bundle.putInt("POSITION", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog provides the container, which is what
        // the InflateParams suppression covers.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_quantity, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        EditText etQuantityNum = customView.findViewById(R.id.et_quantity_num);
        View tvDialogCancel = customView.findViewById(R.id.tv_dialog_cancel);
        View tvDialogConfirm = customView.findViewById(R.id.tv_dialog_confirm);
        TextView tvQuantityAdd = customView.findViewById(R.id.tv_quantity_add);
        TextView tvQuantityReduce = customView.findViewById(R.id.tv_quantity_reduce);
        dialogBuilder.setView(customView);
        Bundle arguments = getArguments();
        final int quantity = arguments.getInt("QUANTITY");
        // MAX_QUANTITY caps typing and the plus button. MIN_QUANTITY only decides when the minus
        // button is enabled.
        final int recentReachQuantity = arguments.getInt("MAX_QUANTITY");
        final int stockLeft = arguments.getInt("MIN_QUANTITY");
        position = arguments.getInt("POSITION");
        // Emits the current text on subscribe and again after each change, including changes made
        // by setText in this dialog.
        RxTextView.textChanges(etQuantityNum).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                String str = charSequence.toString();
                if (!TextUtils.isEmpty(str)) {
                    int itLeft;
                    try {
                        itLeft = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        // Text that won't parse as an int, such as a number too big for int,
                        // counts as Integer.MAX_VALUE so the clamp below catches it.
                        itLeft = Integer.MAX_VALUE;
                    }
                    if (itLeft > recentReachQuantity) {
                        itLeft = recentReachQuantity;
                        // Example with a maximum of 5: typing 8 puts "5" in the field, moves the
                        // cursor to the end, shows a toast and disables plus. The rewrite runs
                        // this consumer again with 5, which passes the check.
                        etQuantityNum.setText(String.valueOf(recentReachQuantity));
                        etQuantityNum.setSelection(String.valueOf(recentReachQuantity).length());
                        ToastUtils.showLong(R.string.toast_cart_select_max_count, recentReachQuantity);
                    }
                    tvQuantityAdd.setEnabled(itLeft < recentReachQuantity);
                    // With a maximum of 10 and a minimum of 1, plus is off at 10, minus is off at
                    // 1, and both are on at 5. Empty text leaves both buttons as they were.
                    tvQuantityReduce.setEnabled(itLeft > stockLeft);
                }
            }
        });
        // Setting the starting text fires the watcher, so the buttons are enabled correctly before
        // the first edit.
        etQuantityNum.setText(String.valueOf(quantity));
        etQuantityNum.setFocusable(true);
        etQuantityNum.setFocusableInTouchMode(true);
        etQuantityNum.requestFocus();
        tvDialogCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
        tvDialogConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Zero, negatives, empty text and non-numbers show a toast and keep the dialog
                // open.
                if (isValidQuantity(etQuantityNum.getText().toString())) {
                    int newQuantity = Integer.parseInt(etQuantityNum.getText().toString());
                    if (newQuantity > recentReachQuantity) {
                        ToastUtils.showLong(R.string.toast_input_quantity_above);
                        dismiss();
                        return;
                    }
                    if (listener != null) {
                        listener.onQuantityIncrease(newQuantity, null);
                    }
                    dismiss();
                } else {
                    ToastUtils.showLong(getString(R.string.toast_input_correct_quantity));
                }
            }
        });
        tvQuantityAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (isValidQuantity(etQuantityNum.getText().toString())) {
                    // The buttons change the text rather than a counter, so the watcher applies
                    // the clamp and button states after each tap.
                    etQuantityNum.setText(String.valueOf(Integer.parseInt(etQuantityNum.getText().toString()) + 1));
                }
            }
        });
        tvQuantityReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (isValidQuantity(etQuantityNum.getText().toString())) {
                    etQuantityNum.setText(String.valueOf(Integer.parseInt(etQuantityNum.getText().toString()) - 1));
                }
            }
        });
        return dialogBuilder.create();
    }

    /**
     * Returns true only for text that parses as an int above zero.
     */
    static boolean isValidQuantity(String str) {
        try {
            int quantity = Integer.parseInt(str);
            return quantity > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
