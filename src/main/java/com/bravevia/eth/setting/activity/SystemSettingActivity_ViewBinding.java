/*
 * Connects a SystemSettingActivity to its inflated views. The constructor stores the title bar in
 * the activity field, looks up twelve setting rows, keeps each in its own field and gives each a
 * debounced listener that calls onViewClicked. The activity then tells the rows apart by view id.
 * unbind must be called exactly once: it clears the activity field, detaches every row listener
 * and nulls the references, so the view tree no longer holds the activity through this object.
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

public class SystemSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to reject a second call.
     */
    private SystemSettingActivity target;

    private View accountSecurityView;
    private View craftsmanView;
    private View privacyView;
    private View imView;
    private View feedbackView;
    private View clearView;
    private View changeProfileView;
    private View agreementView;
    private View blockListView;
    private View checkUpdateView;
    private View aboutView;
    private View logoutView;

    /**
     * Call this on the UI thread with source as the root of the inflated activity_system_settings
     * layout. If an id is missing, findRequiredView throws partway through, and the rows looked up
     * before it keep their listeners.
     */
    @UiThread
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;

        // Besides finding the view, this checks that it is a CommonTitleBar and throws with the
        // "field 'titleLayout'" text if not.
        target.titleLayout = Utils.findRequiredViewAsType(source,
                R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        // One local variable is reused for every lookup. Each row's view is saved to its field
        // before the listener is attached, so the pairing stays correct.
        View view;
        view = Utils.findRequiredView(source, R.id.item_account_security, "method 'onViewClicked'");
        accountSecurityView = view;
        // Each listener captures the final target parameter, not the field, so it keeps calling
        // the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the craftsman row; every following block repeats it with its own id and
        // field.
        view = Utils.findRequiredView(source, R.id.item_craftsman, "method 'onViewClicked'");
        craftsmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_privacy, "method 'onViewClicked'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_im, "method 'onViewClicked'");
        imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clear, im and feedback rows are still bound, so taps on them reach onViewClicked
        // even though their switch cases perform no action.
        view = Utils.findRequiredView(source, R.id.item_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_change_profile, "method 'onViewClicked'");
        changeProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_agreement, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The block list row is bound here as well as in the privacy screen's binding; each
        // binding owns its own listener.
        view = Utils.findRequiredView(source, R.id.item_block_list, "method 'onViewClicked'");
        blockListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_check_update, "method 'onViewClicked'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The logout row is bound last; if any earlier id is missing, this row never gets its
        // listener.
        view = Utils.findRequiredView(source, R.id.item_logout, "method 'onViewClicked'");
        logoutView = view;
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
        // target is copied to a local before the field is cleared, so the activity can still be
        // reached to null titleLayout.
        SystemSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of titleLayout in the activity, such as initTitleBar, would hit
        // null.
        target.titleLayout = null;

        // Each listener is removed before its field is nulled, so a row that outlives the activity
        // no longer points back to it.
        accountSecurityView.setOnClickListener(null);
        accountSecurityView = null;
        craftsmanView.setOnClickListener(null);
        craftsmanView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        imView.setOnClickListener(null);
        imView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        changeProfileView.setOnClickListener(null);
        changeProfileView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        blockListView.setOnClickListener(null);
        blockListView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
