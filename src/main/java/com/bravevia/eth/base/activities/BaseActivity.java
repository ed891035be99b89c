/*
 * Base activity whose onCreate runs a fixed chain of no-op hooks that subclasses override as
 * needed; each argument hook returns true by default, and any false ends creation. Once the layout
 * is set and bound it registers with the default EventBus and unregisters in onDestroy. The two
 * empty MAIN-thread subscriber methods give every subclass a subscriber method, so registration
 * does not fail for lacking one.
 */
package com.bravevia.eth.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bravevia.eth.model.Wrappers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：Activity基类。onCreate依次调用：参数钩子 → setContentView → ButterKnife.bind → 视图钩子 →
 * initData → loadData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null for an intent without extras, and the argument hooks then receive
        // that null.
        Bundle extras = getIntent().getExtras();
        // A false result from any argument hook finishes the activity before any view exists.
        if (!onPreCreate(savedInstanceState) || !restoreState(savedInstanceState) || !readExtras(extras)
                || !parseArguments(extras) || !readArguments(extras) || !initParams(extras) || !initPrefs(extras)) {
            // Returning here skips setContentView, binding and EventBus registration.
            finish();
            return;
        }
        // A non-zero getContentView wins; pages such as LoginActivity leave it 0 and supply their
        // layout from getLayoutId.
        int contentView = getContentView();
        setContentView(contentView != 0 ? contentView : getLayoutId());
        // Binding must follow setContentView, since it looks views up in the inflated layout.
        ButterKnife.bind(this);
        // Registered before the view hooks and data loading, so events posted during them already
        // reach this activity.
        EventBus.getDefault().register(this);

        initViewHooks();

        initData();
        loadData();
    }

    /**
     * 依次调用各视图钩子，在绑定之后、initData之前
     */
    protected void initViewHooks() {
        // Called in this fixed order, so a hook may rely on anything set up by an earlier one,
        // e.g. initView runs before initListener.
        initTitleBar();
        initView();
        initViews();
        initWidget();
        initContent();
        initListener();
        initListeners();
        initDialog();
        initServices();
        setupViews();
        setupViewPager();
        initAdapter();
        initInputMethod();
        initBroadcastAndInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * 布局id，非0时优先于getLayoutId
     */
    protected int getContentView() {
        return 0;
    }

    protected boolean onPreCreate(Bundle savedInstanceState) {
        return true;
    }

    protected boolean restoreState(Bundle savedInstanceState) {
        return true;
    }

    protected boolean readExtras(Bundle bundle) {
        return true;
    }

    protected boolean parseArguments(Bundle bundle) {
        return true;
    }

    protected boolean readArguments(Bundle bundle) {
        return true;
    }

    protected boolean initParams(Bundle bundle) {
        return true;
    }

    protected boolean initPrefs(Bundle bundle) {
        return true;
    }

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initWidget() {
    }

    protected void initContent() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initDialog() {
    }

    protected void initServices() {
    }

    protected void setupViews() {
    }

    protected void setupViewPager() {
    }

    protected void initAdapter() {
    }

    protected void initInputMethod() {
    }

    protected void initBroadcastAndInput() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Empty by default; a subclass overrides it to handle FirstBox events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Wrappers.FirstBox event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Wrappers.ThirdBox event) {
    }
}
