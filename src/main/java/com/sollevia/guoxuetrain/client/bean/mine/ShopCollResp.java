/*
 * Wraps collected shops in a reply; getData returns a new empty list for null data, so edits to
 * that list are lost unless it is passed to setData.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the collected shops.
 */
public class ShopCollResp extends BaseStringRes {
    private List<ShopColl> data;

    public List<ShopColl> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ShopColl> data) {
        this.data = data;
    }
}
