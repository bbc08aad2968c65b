/*
 * Holds a list reply on top of the common code and msg: two lists of the same element type and a
 * rank number that reads 0 when unset.
 */
package com.sollevia.guoxuetrain.client.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply carrying lists: list (and data for a second list) plus the member rank.
 */
public class BaseListStringResp<T> extends BaseStringRes {
    /**
     * Both list getters return a new empty list when the field is null; that list isn't stored
     * back, so items added to it are lost.
     */
    private List<T> list;
    private List<T> data;
    private int rank;

    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
