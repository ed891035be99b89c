/*
 * Screen that shows the app's about information and a share button, opened with start(), which
 * builds an explicit intent from the caller's context. initViews finds the layout's views and
 * restyles the title bar: a gradient background, a title taken from a string resource, no
 * sub-title, and a left view that goes back.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

public class AboutUSActivity extends BaseBackActivity {

    @Override
    public final int getLayoutId() {
        // This layout must contain every id that initViews looks up.
        return R.layout.activity_about_us;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUSActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void initViews() {
        super.initViews();

        versionText = ((TextView) findViewById(R.id.tv_version));
        phoneText = ((TextView) findViewById(R.id.tv_phone));
        copyrightText1 = ((TextView) findViewById(R.id.tv_copyright1));
        copyrightText2 = ((TextView) findViewById(R.id.tv_copyright2));
        recommendButton = ((Button) findViewById(R.id.btn_recommend_share));

        titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        if (titleBar != null) {
            titleBar.setBackgroundResource(R.drawable.shape_gradient);
        }
        // The sub-title is hidden on the next line, so only a single centered title shows.
        titleBar.getCenterTextView().setText(getString(R.string.title_pref_about_us));
        titleBar.getCenterSubTextView().setVisibility(View.GONE);
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onBackPressed
        // once instead of twice.
        titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    protected CommonTitleBar titleBar;

    /**
     * These are bound in initViews, and nothing in this class changes their content, so they show
     * what the layout defines.
     */
    private TextView versionText, phoneText, copyrightText1, copyrightText2;
    private Button recommendButton;

}
