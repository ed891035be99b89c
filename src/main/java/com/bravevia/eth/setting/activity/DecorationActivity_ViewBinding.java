/*
 * Binds DecorationActivity's single title bar field to the layout and clears it on unbind. No
 * click listener is set here, because initWidget wires the back arrow itself.
 */
package com.bravevia.eth.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class DecorationActivity_ViewBinding implements Unbinder {
    private DecorationActivity target;

    @UiThread
    public DecorationActivity_ViewBinding(DecorationActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationActivity target = this.target;
        // unbind works once, and a second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
    }
}
