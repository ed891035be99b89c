/*
 * Shows a "more services" screen whose title bar back button closes the page and whose single
 * decoration row opens an in-app web page. getLayoutId and initTitleBar override the base
 * activity. initTitleBar reads titleLayout, so the binding class must have filled that field
 * before it runs. The binding also forwards the row's clicks to onViewClicked, which picks the
 * action by view id.
 */
package com.bravevia.eth.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.base.widgets.webview.WebActivity;

public class MoreServiceActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    /**
     * Page path on the app server (server_base_url), passed to WebActivity with the decoration
     * title when item__decoration is tapped.
     */
    private String contactUrl = "m/view/contact/1";

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MoreServiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_more_service;
    }


    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_more_service);
        // The debounced listener merges rapid repeated taps on the back button, so onBackPressed
        // is not fired twice by one double tap.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({
            R.id.item__decoration,

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item__decoration:
                // The URL is plain concatenation, so server_base_url must end with "/" (for
                // example a base ending in "/" followed by "m/view/contact/1"). The decoration
                // string becomes the web page title.
                WebActivity.start(this, getString(R.string.server_base_url) + contactUrl, getString(R.string.more_service_decoration));
                break;

            default:
                break;
        }
    }
}
