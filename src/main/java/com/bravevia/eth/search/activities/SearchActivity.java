/*
 * Runs the search screen: submitting a query stores it in a newline-joined history kept in
 * SharedPreferences, hides the history list and passes the trimmed keyword to both result pages,
 * which have to implement OnSearchQueryListener. Clearing the box shows the history list again,
 * tapping a history row resubmits its text through the SearchView, and the clear row empties the
 * stored history. The result pages live in a ViewPager whose tabs come from the titles array, in
 * the same order as pages.
 */
package com.bravevia.eth.search.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.search.adapters.SearchHistoryAdapter;
import com.bravevia.eth.search.fragments.SearchProductFragment;
import com.bravevia.eth.search.fragments.SearchUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：搜索框、搜索历史，以及作品和艺术家两页结果
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * History is stored under one key of this private preferences file as a single string, one
     * keyword per line.
     */
    private static final String PREF_NAME = "search";
    private static final String KEY_HISTORY = "history";

    LinearLayout mViewRoot;
    TabLayout mLayoutTab;
    ViewPager mViewPager;
    SearchView mViewSearch;
    ImageView mSearchIcon;
    ImageView mImageViewBack;
    LinearLayout mLayoutEditFrame;
    EditText mViewSearchEditor;
    RecyclerView mRecyclerView;

    /**
     * Holds the fragments that search() notifies; instantiateItem swaps in the instance the
     * FragmentManager actually returns, which after a restore is the reattached fragment rather
     * than the fresh one created in initView.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        pages.add(SearchProductFragment.newInstance());
        pages.add(SearchUserFragment.newInstance());
        final int[] titles = {R.string.search_tab_goods, R.string.search_tab_user};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        mLayoutTab.setupWithViewPager(mViewPager);

        // Keeps the search box expanded instead of collapsed to an icon.
        mViewSearch.setIconifiedByDefault(false);
        mViewSearch.setQueryHint(getString(R.string.search_hint));
        mViewSearch.setOnQueryTextListener(this);
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);
        showHistory();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning true marks the submit as handled, so SearchView does not run its own search
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Emptying the box brings the history back over the results.
        if (TextUtils.isEmpty(newText)) {
            showHistory();
        }
        return false;
    }

    /**
     * A history row searches its text again; the last row clears the history.
     */
    @Override
    public void onItemClick(int position) {
        SearchHistoryAdapter.HistoryItem item = (SearchHistoryAdapter.HistoryItem) historyAdapter.getItem(position);
        if (item.type != 0) {
            // apply() updates the in-memory preferences at once, so showHistory right after reads
            // back the empty list and shows no rows, not even the clear row.
            saveHistory(new ArrayList<String>());
            showHistory();
        } else {
            // Submitting through setQuery fires onQueryTextSubmit, which reaches search() and
            // moves this keyword to the top of the history.
            mViewSearch.setQuery(item.text, true);
        }
    }

    public void onClickCancel() {
        finish();
    }

    private void search(String query) {
        String keyword = query.trim();
        // A blank query, e.g. three spaces, is ignored and leaves the history and results
        // unchanged.
        if (keyword.isEmpty()) {
            return;
        }
        // The latest keyword goes first, without duplicates.
        List<String> history = loadHistory();
        // Example: history [b, a] and keyword a gives [a, b]; a new keyword c gives [c, b, a].
        history.remove(keyword);
        history.add(0, keyword);
        saveHistory(history);

        mRecyclerView.setVisibility(View.GONE);
        mViewSearch.clearFocus();
        // Every page is cast, so a page that does not implement OnSearchQueryListener throws
        // ClassCastException here.
        for (Fragment page : pages) {
            ((OnSearchQueryListener) page).setKeyword(keyword);
        }
    }

    private void showHistory() {
        List<SearchHistoryAdapter.HistoryItem> items = new ArrayList<>();
        for (String text : loadHistory()) {
            items.add(new SearchHistoryAdapter.HistoryItem(text));
        }
        // The clear row is added only when at least one keyword is stored, so an empty history
        // shows an empty list.
        if (!items.isEmpty()) {
            items.add(new SearchHistoryAdapter.HistoryItem(getString(R.string.search_clear_history), (byte) 0));
        }
        historyAdapter.clear();
        historyAdapter.setData(items);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private List<String> loadHistory() {
        String saved = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(KEY_HISTORY, "");
        // An unset key yields an empty string, and omitEmptyStrings turns it into an empty list;
        // the result is a mutable ArrayList because search() edits it in place.
        return Lists.newArrayList(Splitter.on('\n').omitEmptyStrings().split(saved));
    }

    private void saveHistory(List<String> history) {
        SharedPreferences.Editor editor = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(KEY_HISTORY, Joiner.on('\n').join(history)).apply();
    }

    /**
     * 结果页接收搜索关键字
     */
    public interface OnSearchQueryListener {
        void setKeyword(String keyword);
    }
}
