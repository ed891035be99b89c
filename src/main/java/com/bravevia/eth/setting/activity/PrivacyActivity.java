/*
 * Privacy settings screen with a back-button title bar and one row that opens the block list. The
 * binding class fills titleLayout and routes the row's clicks to onViewClicked, and initTitleBar
 * then styles the bar, so binding must come first. start differs from the sibling screens only in
 * building its intent through IntentBuilder.
 */
package com.bravevia.eth.setting.activity;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.util.IntentBuilder;

public class PrivacyActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    public static void start(Context context) {
        // The builder is given the caller's context, then setClass targets this activity, and the
        // builder's intent field is what gets started.
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(PrivacyActivity.class).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings_privacy;
    }


    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.settings_privacy);
        // The debounced listener keeps a quick double tap from calling onBackPressed twice.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({
            R.id.item_my_blacklist,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_my_blacklist:
                // Opens the block list, which the system settings screen can also open directly.
                BlockListActivity.launch(this);
                break;

            default:
                break;
        }
    }
}
