/*
 * Binds StudyVideoActivity's title bar: the constructor looks up title_layout in the source view
 * and assigns it to titleLayout, and unbind clears it.
 */
package com.bravevia.eth.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class StudyVideoActivity_ViewBinding implements Unbinder {
    private StudyVideoActivity target;

    @UiThread
    public StudyVideoActivity_ViewBinding(StudyVideoActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyVideoActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
    }
}
