/*
 * Adds a list of Remind items to the inherited BaseStringRes fields. When data is null, getData
 * returns a fresh empty list that is not stored.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class RemindResp extends BaseStringRes {

    private List<Remind> data;

    public List<Remind> getData() {
        return data==null?new ArrayList<Remind>():data;
    }

    public void setData(List<Remind> data) {
        this.data = data;
    }

}
