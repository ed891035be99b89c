/*
 * A frame layout for the personal-info area of the user home screen. It inflates its own content
 * and wires the agreement item to open AgreementActivity.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.AgreementActivity;
import com.bravevia.eth.widget.BaseFrameLayout;
import com.bravevia.eth.widget.SettingItemView;

/**
 * 用户首页个人信息区域
 */
public class DefaultUserInfoLayout extends BaseFrameLayout {

    protected SettingItemView agreementItem;

    public DefaultUserInfoLayout(Context context) {
        super(context);
    }

    public DefaultUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        // Inflates into this view itself, which is why the agreement item can be looked up on the
        // next line; before this call the lookup would find nothing.
        inflate(getContext(), R.layout.layout_default_user_info, this);
        agreementItem = (SettingItemView) findViewById(R.id.item_agreement);
        agreementItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AgreementActivity.start(getContext());
            }
        });
    }
}
