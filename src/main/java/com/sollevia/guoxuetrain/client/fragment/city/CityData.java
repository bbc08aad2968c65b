/*
 * Reads region lists from the city.json asset for the address pickers. Each public method loads
 * and parses the whole file again and then walks the provinces array. provinces maps every entry;
 * cities finds the province with the given code and maps its cities; counties searches the cities
 * of every province for the given city code and maps its counties. children does the code lookup.
 * load turns a read error into an empty array, so the public methods then return empty lists.
 */
package com.sollevia.guoxuetrain.client.fragment.city;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollevia.guoxuetrain.client.bean.CityBean;
import com.sollevia.guoxuetrain.client.bean.CountyBean;
import com.sollevia.guoxuetrain.client.bean.Province;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the regions shipped in assets/city.json: provinces[] each with cities[], each with
 * counties[]; every entry has code and name.
 */
final class CityData {

    private CityData() {
    }

    static List<Province> provinces(Context context) {
        List<Province> list = new ArrayList<>();
        JSONArray provinces = load(context);
        for (int i = 0; i < provinces.size(); i++) {
            list.add(provinces.getJSONObject(i).toJavaObject(Province.class));
        }
        return list;
    }

    static List<CityBean.City> cities(Context context, String provinceCode) {
        List<CityBean.City> list = new ArrayList<>();
        JSONArray cities = children(load(context), provinceCode, "cities");
        for (int i = 0; i < cities.size(); i++) {
            list.add(cities.getJSONObject(i).toJavaObject(CityBean.City.class));
        }
        return list;
    }

    static List<CountyBean.County> counties(Context context, String cityCode) {
        List<CountyBean.County> list = new ArrayList<>();
        JSONArray provinces = load(context);
        // Scans every province instead of stopping at the first match. County lists from several
        // matching cities are joined in province order.
        for (int i = 0; i < provinces.size(); i++) {
            JSONArray counties = children(provinces.getJSONObject(i).getJSONArray("cities"), cityCode, "counties");
            for (int j = 0; j < counties.size(); j++) {
                list.add(counties.getJSONObject(j).toJavaObject(CountyBean.County.class));
            }
        }
        return list;
    }

    /**
     * The child list named key of the entry whose code is parentCode; empty when none matches.
     */
    private static JSONArray children(JSONArray entries, String parentCode, String key) {
        // Linear scan by code; the first entry whose code equals parentCode wins.
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.getString("code").equals(parentCode)) {
                return entry.getJSONArray(key);
            }
        }
        return new JSONArray();
    }

    private static JSONArray load(Context context) {
        try {
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the asset in 4096-byte chunks until read returns -1. The bytes are decoded as
            // UTF-8 only once at the end, so a multi-byte character split across two chunks stays
            // intact.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Only the provinces array is kept; any other top-level field is dropped.
            return JSON.parseObject(out.toString("UTF-8")).getJSONArray("provinces");
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable asset gives an empty array, so the picker shows an empty list.
            return new JSONArray();
        }
    }
}
