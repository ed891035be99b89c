/*
 * Hosts an address list fragment in either manage or select mode, chosen by the "user_type" extra
 * that each static starter sets. initInputMethod reads the extra, builds the matching
 * AddressListFragment and places it in the container. The bottom add button opens the address
 * editor. The activity also handles hooks from its base class: it answers a FirstBox event by
 * posting a SecondBox, and on resume it shows a badge when the current notice reports fans.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.enums.ManageSelectType;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.notice.NoticeBean;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.user.fragments.AddressListFragment;
import com.bravevia.eth.util.IntentBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址管理/选择
 */
public class DeliverAddressManagerActivity extends BaseBackActivity {

    /**
     * Mode code read from the launch intent. It is compared against ManageSelectType codes to pick
     * the fragment.
     */
    private int userType;
    Fragment fragment;
    /**
     * The two starters differ only in the code they store under "user_type". initInputMethod reads
     * that same key, so the key strings must match.
     */
    public static void startForManage(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(DeliverAddressManagerActivity.class).putExtra("user_type", ManageSelectType.Manage.code).intent);
    }

    public static void startForSelect(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(DeliverAddressManagerActivity.class).putExtra("user_type", ManageSelectType.Select.code).intent);
    }

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.btn_add)
    TextView btnAdd;

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_deliver_address_manager;
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_address_manager);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra falls back to manage mode, so an intent without "user_type" still gets a
        // fragment.
        userType = getIntent().getIntExtra("user_type", ManageSelectType.Manage.code);
        if(userType == ManageSelectType.Select.code) {
            fragment = AddressListFragment.newInstance(1);
        }else if(userType == ManageSelectType.Manage.code){
            fragment = AddressListFragment.newInstance(4);
        }
        // replace removes whatever fragment is already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox event) {
        // Relays the incoming event to the default EventBus as a SecondBox with no payload, so
        // SecondBox subscribers receive it.
        EventBus.getDefault().post(new Wrappers.SecondBox(3, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        NoticeBean noticeBean = NoticeManager.getNotice();
        // NoticeManager may have no notice, and returning early avoids reading fields from null.
        if (noticeBean == null) {
            return;
        }

        // Only a positive fan count shows the badge; zero or negative counts leave it alone.
        if (noticeBean.fans > 0) {
            NoticeManager.showBadge(this, 4096);
        }


    }
    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox event) {

    }
    @OnClick({R.id.btn_add})
    void add() {
        // Opens the address editor from this screen.
        AddressEditActivity.startWithClassify(this, 2);
    }
}
