/*
 * Picks one area of expertise from the modify_field_items string array shown as a one-column text
 * list. Tapping a row returns RESULT_OK with that string under "field" and finishes. The adapter
 * gets a copy of the same list in the same order, so a row position indexes items directly.
 */
package com.bravevia.eth.user.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择擅长的领域：点一项后把它以"field"带回。
 */
public class ModifyFieldActivity extends BaseBackActivity {
    RecyclerView mRecyclerField;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Final so the click listener can capture it; Arrays.asList gives a fixed-size view of the
        // resource array.
        final List<String> items = Arrays.asList(getResources().getStringArray(R.array.modify_field_items));
        TextListAdapter adapter = new TextListAdapter(this);
        adapter.setData(new ArrayList<Object>(items));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: tapping row 0 returns the first entry of the array.
                setResult(RESULT_OK, new Intent().putExtra("field", items.get(position)));
                finish();
            }
        });
        mRecyclerField.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerField.setAdapter(adapter);
    }
}
