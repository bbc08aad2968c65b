/*
 * Holds the home page reply on top of the common code and msg: two banner lists, the categories,
 * the recommended courses and the organisations. Every list getter returns a fresh empty list when
 * its field is null, so a screen can iterate without checks but can't add to a missing list.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the home page: banners, categories, recommended courses, local organisations and the ad.
 */
public class HomeResp extends BaseStringRes {
    private List<Banner> banner;
    private List<Classify> type;
    private List<Recommend> list;
    private List<Organization> data;
    /**
     * first uses the same Banner type as banner and has the same null handling.
     */
    private List<Banner> first;

    public List<Banner> getBanner() {
        return banner == null ? new ArrayList<>() : banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Classify> getType() {
        return type == null ? new ArrayList<>() : type;
    }

    public void setType(List<Classify> type) {
        this.type = type;
    }

    public List<Recommend> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Recommend> list) {
        this.list = list;
    }

    public List<Organization> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<Organization> data) {
        this.data = data;
    }

    public List<Banner> getFirst() {
        return first == null ? new ArrayList<>() : first;
    }

    public void setFirst(List<Banner> first) {
        this.first = first;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing list shows as null here even though its getter
        // returns an empty list. code and msg come from the getters and print as empty text when
        // unset.
        return "HomeResp{code=" + getCode() + ", msg=" + getMsg() + ", banner=" + banner + ", type=" + type
                + ", list=" + list + ", data=" + data + ", first=" + first + "}";
    }
}
