/*
 * Shows the offline events list under a gradient title bar. start opens it, and initView sets the
 * title bar's background, text and debounced back button. initView then adds an ActivityFragment
 * to the container. The back button goes through onBackPressed, so any back handling in the base
 * class applies to it too.
 */
package com.bravevia.eth.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

/**
 * 线下活动列表：承载 ActivityFragment，由发现页的“线下活动”入口打开。
 */
public class EventListActivity extends BaseBackActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EventListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_list;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.explore_events);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // The fragment is added each time initView runs and is placed in the fragment_container
        // view of this layout.
        addFragment(R.id.fragment_container, new ActivityFragment());
    }
}
