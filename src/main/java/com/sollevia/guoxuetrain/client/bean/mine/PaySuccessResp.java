/*
 * Adds a list of PaySuccess items to the inherited BaseStringRes fields. When data is null,
 * getData returns a fresh empty list that is not stored.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessResp extends BaseStringRes {

    private List<PaySuccess> data;

    public List<PaySuccess> getData() {
        return data==null?new ArrayList<PaySuccess>():data;
    }

    public void setData(List<PaySuccess> data) {
        this.data = data;
    }

}
