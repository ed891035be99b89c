/*
 * Shows the user's auction orders in three tabs: AuctionOrderListFragments for list types 1, 2 and
 * 3, paged in a ViewPager that is linked to a TabLayout. The "type" extra chooses the tab opened
 * first. The activity also handles two events. An address event with code 19 sets the address on
 * the fragment of the selected tab. A FirstBox with code 6 is posted again as a SecondBox.
 */
package com.bravevia.eth.auction.view.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.fragment.AuctionOrderListFragment;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.StatusBarHelper;
import com.bravevia.eth.widget.TabPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的拍卖
 */
public class MyAuctionActivity extends BaseBackActivity {
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.layout_tab)
    TabLayout layoutTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Read from the intent in initViews; 4 when the extra is absent.
     */
    private int type;
    /**
     * Position of the tab selected on opening.
     */
    int tabIndex = 0;
    @BindView(R.id.view_tab_picker)
    TabPickerView viewTabPicker;

    public static void start(Context cxt) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = cxt;
        // Always passes type 1, so the screen opens on the first tab.
        cxt.startActivity(builder.setClass(MyAuctionActivity.class).putExtra("type", 1).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_buyer_auction_manager;
    }

    @Override
    public final void initViews() {
        super.initViews();
        StatusBarHelper.setup(this);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_auction_my);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
        type = getIntent().getIntExtra("type", 4);
        // The string array needs at least three entries, one title per tab.
        String[] arrays = getResources().getStringArray(R.array.buyer_auction);
        tabs = new ArrayList<>();
        tabs.add(Pair.create(arrays[0], AuctionOrderListFragment.newInstance(1)));
        tabs.add(Pair.create(arrays[1], AuctionOrderListFragment.newInstance(2)));
        tabs.add(Pair.create(arrays[2], AuctionOrderListFragment.newInstance(3)));
        // getItem returns the instances kept in tabs instead of building new ones; the code 19
        // handler depends on tabs holding the fragment it updates.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment getItem(int position) {
                return tabs.get(position).second;
            }

            @Override
            public final int getCount() {
                return tabs.size();
            }

            @Override
            public final CharSequence getPageTitle(int position) {
                return tabs.get(position).first;
            }
        });
        // Maps type to tab: 1 and 4 give 0, 2 gives 1, 3 gives 2; any other value leaves tabIndex
        // at 0.
        if (type == 1) {
            tabIndex = 0;
        } else if (type == 2) {
            tabIndex = 1;
        } else if (type == 3) {
            tabIndex = 2;
        } else if (type == 4) {
            tabIndex = 0;
        }
        // setupWithViewPager builds tabs from getPageTitle, so it must follow setAdapter, and
        // getTabAt(tabIndex) only returns a tab after it.
        layoutTab.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);
        layoutTab.getTabAt(tabIndex).select();
    }

    /**
     * Title and fragment pairs in tab order, filled in initViews.
     */
    private List<Pair<String, Fragment>> tabs;

    @Override
    public final void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox obj) {
        // The payload is cast to Address and given to the fragment behind the tab selected at that
        // moment.
        if (obj.code == 19) {
            ((AuctionOrderListFragment) tabs.get(layoutTab.getSelectedTabPosition()).second).useInfo = (Address) obj.payload;
        }
    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox event) {
        // Only code 6 is forwarded, keeping its code and payload, on the default EventBus.
        if (event.code == 6) {
            EventBus.getDefault().post(new Wrappers.SecondBox(event.code, event.payload));
        }
    }
}
