/*
 * Shows the personal-info editing screen from the activity_personal_info layout, with its title
 * bar, avatar and profile rows bound as fields. Every listed view sends its clicks to
 * onViewClicked, which branches on the clicked view's id.
 */
package com.bravevia.eth.user.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户编辑
 */

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.item_avatar)
    LinearLayout itemAvatar;
    @BindView(R.id.item_nickname)
    SettingItemView itemNickname;
    @BindView(R.id.item_brief)
    SettingItemView itemBrief;
    @BindView(R.id.item_gender)
    SettingItemView itemGender;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
    }


    /**
     * One handler serves all six views, so a new clickable view needs its id added to this list
     * and a matching case in the switch.
     */
    @OnClick({R.id.title_layout, R.id.civ_avatar, R.id.item_avatar,R.id.item_nickname,R.id.item_brief,R.id.item_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                break;

        }
    }
}
