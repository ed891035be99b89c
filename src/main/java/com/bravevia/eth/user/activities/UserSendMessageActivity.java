/*
 * Screen for writing a private message to one user. show() packs the receiver into the launch
 * intent under KEY_RECEIVER, and initView reads it back to fill the receiver line under a gradient
 * title bar. If the intent carries no receiver, the receiver text is formatted with an empty name.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.bean.UserInfo;

/**
 * 给某个用户写私信的页面，显示收信人
 */
public class UserSendMessageActivity extends BaseBackActivity {

    private static final String KEY_RECEIVER = "receiver";

    /**
     * Starting the screen through this method keeps the extra's key the same as the one initView
     * reads.
     */
    public static void show(Context context, UserInfo receiver) {
        Intent intent = new Intent(context, UserSendMessageActivity.class);
        intent.putExtra(KEY_RECEIVER, receiver);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_send_message;
    }

    @Override
    public final void initView() {
        super.initView();
        // Null when the intent carries no extra under this key.
        UserInfo receiver = (UserInfo) getIntent().getSerializableExtra(KEY_RECEIVER);
        CommonTitleBar titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_send_message);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        TextView receiverText = (TextView) findViewById(R.id.tv_receiver);
        // Passing "" for a missing receiver keeps the formatted text from showing the word "null".
        receiverText.setText(getString(R.string.text_message_receiver, receiver == null ? "" : receiver.getName()));
    }
}
