/*
 * Connects the explore layout to ExploreFragment. Seven views get a debouncing click listener that
 * forwards to the fragment's single onClick, and three views are stored in fragment fields. The
 * binding keeps its own reference to every clickable view, five of which the fragment never holds,
 * so that unbind can detach each listener. The constructor must run before unbind, and unbind
 * works only once.
 */
package com.bravevia.eth.ui.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ExploreFragment_ViewBinding implements Unbinder {

    private ExploreFragment boundFragment;

    /**
     * Held only so unbind can remove this view's listener, and the six view fields below serve the
     * same purpose.
     */
    private View rlSoftView;

    private View scanView;

    private View gitView;

    private View gitsView;

    private View shakeView;

    private View eventsView;

    private View nearbyView;

    @UiThread
    public ExploreFragment_ViewBinding(final ExploreFragment boundFragment, View view) {
        this.boundFragment = boundFragment;

        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        View rlSoftLocal = Utils.findRequiredView(view, R.id.rl_soft, "field 'mRlActive' and method 'onClick'");
        boundFragment.mRlActive = rlSoftLocal;
        rlSoftView = rlSoftLocal;
        // Each listener captures the fragment parameter and keeps it reachable until unbind
        // removes the listener. The debouncing base class ignores rapid repeat clicks before
        // doClick runs.
        rlSoftLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                // Every target calls the same onClick, so the fragment has to tell the targets
                // apart from the clicked view it receives.
                boundFragment.onClick(clickedView);
            }
        });
        View scanLocal = Utils.findRequiredView(view, R.id.rl_scan, "field 'mScan' and method 'onClick'");
        boundFragment.mScan = scanLocal;
        scanView = scanLocal;
        scanLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });
        // This image view gets no listener, so unbind only nulls its field.
        boundFragment.mIvLocated = Utils.findRequiredViewAsType(view, R.id.iv_has_location, "field 'mIvLocated'", ImageView.class);
        // From here on, views serve only as click targets and are referenced by this binding
        // alone.
        gitView = Utils.findRequiredView(view, R.id.rl_git, "method 'onClick'");
        gitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });
        gitsView = Utils.findRequiredView(view, R.id.rl_gits, "method 'onClick'");
        gitsView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });
        shakeView = Utils.findRequiredView(view, R.id.rl_shake, "method 'onClick'");
        shakeView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });
        eventsView = Utils.findRequiredView(view, R.id.layout_events, "method 'onClick'");
        eventsView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });

        nearbyView = Utils.findRequiredView(view, R.id.layout_nearby, "method 'onClick'");
        nearbyView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clickedView) {
                boundFragment.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreFragment boundFragment = this.boundFragment;
        if (boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this reference first makes a second unbind fail the null check above.
            this.boundFragment = null;
            boundFragment.mRlActive = null;
            boundFragment.mScan = null;
            boundFragment.mIvLocated = null;
            // Removing each listener drops that view's captured fragment reference, so clicks no
            // longer reach a fragment whose fields are cleared.
            rlSoftView.setOnClickListener(null);
            rlSoftView = null;
            scanView.setOnClickListener(null);
            scanView = null;
            gitView.setOnClickListener(null);
            gitView = null;
            gitsView.setOnClickListener(null);
            gitsView = null;
            shakeView.setOnClickListener(null);
            shakeView = null;
            eventsView.setOnClickListener(null);
            eventsView = null;
            nearbyView.setOnClickListener(null);
            nearbyView = null;
        }
    }
}
