/*
 * Handles the choice made in the long-press menu of a ShippingAddressLayout. It copies the
 * layout's current postal contact to the clipboard as name, mobile and address on three lines,
 * then confirms with a toast.
 */
package com.bravevia.eth.widget.order;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.util.ClipboardHelper;

final class CopyAddressListener implements MaterialDialog.ListCallback {

    final ShippingAddressLayout layout;

    CopyAddressListener(ShippingAddressLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
        // Position 0 is the only entry the copy menu is built with, and other positions do
        // nothing.
        if (position == 0) {
            String name = layout.postal.username;
            String mobile = layout.postal.mobile;
            String address = layout.postal.address;
            ClipboardHelper.copyText(layout.getContext(),
                    name + "\n" +
                            mobile + "\n" +
                            address);
            ToastUtils.showLong(R.string.toast_address_copied);
        }
    }
}
