package com.bravevia.eth.ui.main.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravevia.eth.AppContext;
import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.TabPagerAdapter;
import com.bravevia.eth.base.fragments.BaseTitleBarFragment;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.ui.tweet.fragment.ProductListFragment;
import com.bravevia.eth.ui.tweet.fragment.RankFragment;
import com.bravevia.eth.ui.tweet.fragment.RecommendGoodsFragment;
import com.bravevia.eth.ui.tweet.fragment.StudyVideoFragment;
import com.bravevia.eth.widget.TabPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：搜索栏下一排可由用户挑选的频道（推荐、各分类、排行、学画），每个频道一页。
 */
public class DynamicTabFragment extends BaseTitleBarFragment implements Listener, TabPickerView.OnTabsPickedListener {

    private static final String PREF_NAME = "dynamic_tab";
    private static final String KEY_SHOWN = "shown_tabs";

    private static String[] titles;
    private static TabInfo[] allTabs;
    private static boolean[] shownTabs;

    TabLayout mLayoutTab;
    TabPickerView mViewTabPicker;
    ViewPager mViewPager;

    private TabPagerAdapter adapter;

    /**
     * Builds every channel and reads which ones the user keeps; touches no view, so it may run
     * off the UI thread.
     */
    public static void prepare() {
        Context context = AppContext.getInstance2();
        titles = context.getResources().getStringArray(R.array.dynamic_tab_titles);
        allTabs = new TabInfo[]{
                new TabInfo(titles[0], ProductListFragment.class, new Bundle()),
                new TabInfo(titles[1], RecommendGoodsFragment.class, catalog(1)),
                new TabInfo(titles[2], RecommendGoodsFragment.class, catalog(2)),
                new TabInfo(titles[3], RecommendGoodsFragment.class, catalog(3)),
                new TabInfo(titles[4], RankFragment.class, new Bundle()),
                new TabInfo(titles[5], StudyVideoFragment.class, new Bundle())
        };
        // One character per channel: '1' shown, '0' hidden. All are shown until the user picks.
        String shown = preferences(context).getString(KEY_SHOWN, "");
        shownTabs = new boolean[allTabs.length];
        for (int i = 0; i < allTabs.length; i++) {
            shownTabs[i] = shown.length() != allTabs.length || shown.charAt(i) == '1';
        }
    }

    private static Bundle catalog(int catalog) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_REQUEST_CATALOG", catalog);
        return bundle;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (allTabs == null) {
            prepare();
        }
        mViewTabPicker.setOnTabsPickedListener(this);
        findView(R.id.tv_tab_picker_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewTabPicker.getVisibility() == View.VISIBLE) {
                    mViewTabPicker.setVisibility(View.GONE);
                } else {
                    mViewTabPicker.setTabs(titles, shownTabs);
                    mViewTabPicker.setVisibility(View.VISIBLE);
                }
            }
        });
        showTabs();
    }

    private void showTabs() {
        if (adapter != null) {
            // Pages are found again by position, so the old pages go before the new set comes.
            mViewPager.setAdapter(null);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : getChildFragmentManager().getFragments()) {
                transaction.remove(page);
            }
            transaction.commitNow();
        }
        List<TabInfo> tabs = new ArrayList<>();
        for (int i = 0; i < allTabs.length; i++) {
            if (shownTabs[i]) {
                tabs.add(allTabs[i]);
            }
        }
        adapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), tabs.toArray(new TabInfo[0]));
        mViewPager.setAdapter(adapter);
        mLayoutTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void onTabsPicked(boolean[] shown) {
        shownTabs = shown;
        StringBuilder value = new StringBuilder();
        for (boolean tab : shown) {
            value.append(tab ? '1' : '0');
        }
        preferences(getContext()).edit().putString(KEY_SHOWN, value.toString()).apply();
        showTabs();
    }

    /**
     * Tapping the home tab again passes on to the channel on screen.
     */
    @Override
    public void onChanged() {
        Object page = adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (page instanceof Listener) {
            ((Listener) page).onChanged();
        }
    }
}
