/*
 * Adds the boutique list to the common code and msg; getList returns a fresh empty list when none
 * was set, never null.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the boutique list.
 */
public class BoutiqueResp extends BaseStringRes {
    private List<Boutique> list;

    public List<Boutique> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Boutique> list) {
        this.list = list;
    }
}
