/*
 * Shows a screen whose content comes from activity_more_service_decoration. Beyond the layout, it
 * only gives the title bar its gradient background and title text and wires the back arrow to
 * onBackPressed.
 */
package com.bravevia.eth.setting.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

public class DecorationActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    @Override
    public final int getContentView() {
        return R.layout.activity_more_service_decoration;
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_more_service_decoration);
        // Repeat taps are dropped until the debounce re-enable runs.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }
}
