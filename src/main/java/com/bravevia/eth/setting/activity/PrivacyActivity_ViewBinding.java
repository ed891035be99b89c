/*
 * Connects a PrivacyActivity to its views. The constructor stores the title bar in the activity's
 * field and wires the blacklist row's clicks to onViewClicked. unbind runs once: it clears the
 * activity field, removes the row listener and drops the stored references.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    /**
     * Held so unbind can detach the listener from this row.
     */
    private View myBlacklistView;

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source,
                R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        View view;
        // Throws if the layout has no item_my_blacklist view, naming onViewClicked in the message.
        view = Utils.findRequiredView(source, R.id.item_my_blacklist, "method 'onViewClicked'");
        myBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;

        myBlacklistView.setOnClickListener(null);
        myBlacklistView = null;
    }
}
