/*
 * Wraps the list of collected courses in a reply; getData returns a fresh empty list when data is
 * null, so loops need no null check, but edits to that list are lost.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the collected courses.
 */
public class CollGoodsResp extends BaseStringRes {
    private List<CollGoods> data;

    public List<CollGoods> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<CollGoods> data) {
        this.data = data;
    }
}
