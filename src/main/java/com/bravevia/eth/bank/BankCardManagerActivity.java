/*
 * Hosts the card list in a BankCardFragment and offers an add button that opens
 * BankCardEdit2Activity. Views are bound by BankCardManagerActivity_ViewBinding, which also routes
 * the add tap to add(). When event code 44 arrives after a card has been added, the fragment is
 * told to refresh.
 */
package com.bravevia.eth.bank;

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
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.notice.NoticeBean;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.util.IntentBuilder;

/**
 * 银行卡管理Activity
 * <p/>
 */
public class BankCardManagerActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.btn_add)
    TextView btnAdd;

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    /**
     * Created in initInputMethod. onShowMessageEvent casts it to BankCardFragment, so it must hold
     * that type.
     */
    Fragment fragment;

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BankCardManagerActivity.class).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bank_card_manager;
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        context = this;

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText("选择银行卡");
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        fragment = BankCardFragment.newInstance();
        // commit is asynchronous, so the fragment is attached only after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();


        // With no stored notice, nothing is shown. A positive fans count shows a badge through
        // NoticeManager.
        NoticeBean notice = NoticeManager.getNotice();
        if (notice == null) {
            return;
        }

        if (notice.fans > 0) {
            NoticeManager.showBadge(BankCardManagerActivity.this, 4096);
        }
    }

    @OnClick(R.id.btn_add)
    void add() {
        BankCardEdit2Activity.start(context);
    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox FirstBox) {
        // Code 44 is posted by BankCardEdit3Activity after a successful add.
        if (FirstBox.code == 44) {
            ((BankCardFragment) fragment).startRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
    }
}
