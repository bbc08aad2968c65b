/*
 * Search response that carries two lists of Search entries, under list and shop, plus an int
 * total, on top of BaseStringRes.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class SearchResp extends BaseStringRes {
    private List<Search> list;
    private List<Search> shop;
    private int total;

    public List<Search> getList() {
        // Returns a new empty list when the field is null. The list isn't stored back, so adding
        // to it doesn't change this response.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Search> list) {
        this.list = list;
    }

    public List<Search> getShop() {
        // Same null handling as getList.
        return shop == null ? new ArrayList<>() : shop;
    }

    public void setShop(List<Search> shop) {
        this.shop = shop;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
