package com.bravevia.eth.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.fragment.AuctionPagerFragment;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.ui.main.tabs.DynamicTabFragment;
import com.bravevia.eth.ui.main.tabs.ExploreFragment;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.user.fragments.UserInfoFragment;

/**
 * 主界面：底部四个标签（首页、拍卖、发现、我的）。再点当前标签时通知该页（如回到顶部并刷新）。登录时开始取未读消息数。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {
            R.id.nav_item_home, R.id.nav_item_auction, R.id.nav_item_explore, R.id.nav_item_me};
    private static final Class<?>[] TAB_FRAGMENTS = {
            DynamicTabFragment.class, AuctionPagerFragment.class, ExploreFragment.class, UserInfoFragment.class};

    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
        NoticeManager.register(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] != v.getId()) {
                continue;
            }
            if (i == currentTab) {
                Fragment current = getSupportFragmentManager().findFragmentByTag(tag(i));
                if (current instanceof Listener) {
                    ((Listener) current).onChanged();
                }
            } else {
                selectTab(i);
            }
        }
    }

    private static String tag(int index) {
        return "main_tab_" + index;
    }

    /**
     * Shows the tab's page, creating it the first time, and hides the others so they keep their state.
     */
    private void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(tag(i));
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, Fragment.instantiate(this, TAB_FRAGMENTS[i].getName()), tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        currentTab = index;
    }
}
