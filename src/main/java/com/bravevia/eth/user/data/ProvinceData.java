/*
 * Gson model for province.json: each province has a name and cities, and each city has a name and
 * a list of district strings; toString returns the name so list adapters display it.
 */
package com.bravevia.eth.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省份数据，由assets/province.json解析：省名、所辖城市，每个城市带其区县列表。
 * 也作为地区选择器第一列的条目，显示省名。
 */
public final class ProvinceData {

    @SerializedName("name")
    public String name;

    /**
     * Filled from the JSON key "city"; Gson leaves it null if the key is absent.
     */
    @SerializedName("city")
    public List<City> cityList;

    @Override
    public String toString() {
        return name;
    }

    public static final class City {

        @SerializedName("name")
        public String name;

        /**
         * 该城市的区县
         */
        @SerializedName("area")
        public List<String> area;

        @Override
        public String toString() {
            return name;
        }
    }
}
