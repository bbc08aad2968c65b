/*
 * Reply carrying a list of nearby organisations along with the shared reply fields. getData
 * returns a new empty list when none was set.
 */
package com.sollevia.guoxuetrain.client.bean.nearby;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the nearby organisations.
 */
public class NearbyResp extends BaseStringRes {
    private List<Nearby> data;

    public List<Nearby> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<Nearby> data) {
        this.data = data;
    }
}
