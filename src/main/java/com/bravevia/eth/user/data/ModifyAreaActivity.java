/*
 * Two-column area picker. The province list is parsed with Gson from the province.json asset, and
 * tapping a province remembers it and refills the city column with its cities. Tapping a city
 * returns RESULT_OK with the remembered province's name and that city's name under "province" and
 * "city", then closes. Both columns use TextListAdapter, which shows each item's toString, that is
 * its name.
 */
package com.bravevia.eth.user.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.util.AssetFileReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地区：左列为省份（assets/province.json），右列为所选省份的城市；点城市后把省名和城市名
 * 以"province"、"city"带回。
 */
public class ModifyAreaActivity extends BaseBackActivity {
    RecyclerView mRecyclerProvince;
    RecyclerView mRecyclerCity;

    private List<ProvinceData> provinces;
    /**
     * The province last tapped; the city column only has rows after a province tap, so this is set
     * whenever a city can be tapped.
     */
    private ProvinceData province;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_area;
    }

    @Override
    protected void initView() {
        super.initView();
        // TypeToken keeps the List<ProvinceData> element type, which erasure would lose, so Gson
        // builds ProvinceData objects rather than maps.
        provinces = new Gson().fromJson(new AssetFileReader().readAsset(this, "province.json"),
                new TypeToken<List<ProvinceData>>() {
                }.getType());
        final TextListAdapter cityAdapter = new TextListAdapter(this);
        TextListAdapter provinceAdapter = new TextListAdapter(this);
        provinceAdapter.setData(new ArrayList<Object>(provinces));
        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows follow the order of provinces, so tapping the third row selects
                // provinces.get(2) and shows its cityList.
                province = provinces.get(position);
                cityAdapter.clear();
                cityAdapter.setData(new ArrayList<Object>(province.cityList));
            }
        });
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with a province whose cityList is [X, Y] selected, tapping row 1
                // returns that province's name and city Y.
                setResult(RESULT_OK, new Intent().putExtra("province", province.name)
                        .putExtra("city", province.cityList.get(position).name));
                finish();
            }
        });
        mRecyclerProvince.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerProvince.setAdapter(provinceAdapter);
        mRecyclerCity.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCity.setAdapter(cityAdapter);
    }
}
