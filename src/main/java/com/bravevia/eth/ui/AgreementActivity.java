/*
 * Shows the agreement text read from a raw resource and records the user's choice in the
 * application's SharedPreferences under "PREF_AGREEMENT_CONFIRM". prefs is assigned in initPrefs
 * and read in initViews and in the click handlers, so initPrefs must run before them. Accept
 * stores true and refuse stores false, and both then leave through onBackPressed. On each later
 * visit the stored flag decides whether the accept and refuse buttons are shown.
 */
package com.bravevia.eth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.BaseApplication;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.util.StreamUtils;

import java.io.InputStream;

public class AgreementActivity extends BaseBackActivity {

    /**
     * The intent carries no extras; the screen takes all its state from the stored preference.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final boolean initPrefs(Bundle savedInstanceState) {
        // prefs is set before the superclass call so it is already in place for anything that runs
        // later in the setup.
        prefs = BaseApplication.getPreferences();
        return super.initPrefs(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_agreement;
    }

    // views
    private CommonTitleBar titleBar;
    private TextView agreementText;
    private TextView refuseButton;
    private TextView acceptButton;
    private LinearLayout actionLayout;
    // fields
    SharedPreferences prefs;

    @Override
    public final void initViews() {
        // Every step below sits in one try, so a missing view or a failed read is only logged and
        // leaves the rest of the setup undone.
        try {
            super.initViews();
            titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
            agreementText = (TextView) findViewById(R.id.tv_agreement);
            refuseButton = (TextView) findViewById(R.id.tv_refuse);
            refuseButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Refusing writes false explicitly, which overwrites an earlier acceptance;
                    // apply saves in the background, so the write can finish after the activity
                    // has closed.
                    prefs.edit().putBoolean("PREF_AGREEMENT_CONFIRM", false).apply();
                    AgreementActivity.this.onBackPressed();
                }
            });
            acceptButton = (TextView) findViewById(R.id.tv_accept);
            acceptButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    prefs.edit().putBoolean("PREF_AGREEMENT_CONFIRM", true).apply();
                    AgreementActivity.this.onBackPressed();
                }
            });

            actionLayout = (LinearLayout) findViewById(R.id.layout_action);

            // The title bar's back view leaves without changing the stored choice.
            titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    AgreementActivity.this.onBackPressed();
                }
            });

            titleBar.getCenterSubTextView().setVisibility(TextView.GONE);
            titleBar.getCenterTextView().setText(getString(R.string.title_agreement));

            // The flag defaults to false, so on the first visit the buttons are shown until the
            // user accepts.
            if (prefs.getBoolean("PREF_AGREEMENT_CONFIRM", false)) {
                actionLayout.setVisibility(LinearLayout.GONE);
            } else {
                actionLayout.setVisibility(LinearLayout.VISIBLE);
            }

            final InputStream inputStream = getResources().openRawResource(R.raw.agreenment);
            agreementText.setText(StreamUtils.readAll(inputStream));
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }
}
