/*
 * Connects a MoreServiceActivity to its inflated views. The constructor looks up the title bar and
 * the decoration row under source, stores the title bar in the activity's field, and wires the
 * row's clicks to onViewClicked. unbind undoes this once: it detaches the listener and drops every
 * reference, so neither the views nor the activity stay reachable through this object.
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

public class MoreServiceActivity_ViewBinding implements Unbinder {
    private MoreServiceActivity target;

    /**
     * Kept only so unbind can remove the row's listener later.
     */
    private View decorationView;

    @UiThread
    public MoreServiceActivity_ViewBinding(final MoreServiceActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source,
                R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        View view;
        // findRequiredView throws if the layout lacks item__decoration, so that id must exist in
        // activity_more_service.
        view = Utils.findRequiredView(source, R.id.item__decoration, "method 'onViewClicked'");
        decorationView = view;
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
        MoreServiceActivity target = this.target;
        // target doubles as the bound flag, so a second unbind fails fast instead of touching
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;

        decorationView.setOnClickListener(null);
        decorationView = null;
    }
}
