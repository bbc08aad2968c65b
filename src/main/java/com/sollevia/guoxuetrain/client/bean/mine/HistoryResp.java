/*
 * Wraps the history list in a reply; getData substitutes a fresh empty list for a null data field,
 * so callers can loop without a null check but must use setData to store changes.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the browsing history.
 */
public class HistoryResp extends BaseStringRes {
    private List<HistoryCourse> data;

    public List<HistoryCourse> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<HistoryCourse> data) {
        this.data = data;
    }
}
