/*
 * Adds a list of Coupon items to the inherited BaseStringRes fields. When none is set, getData
 * returns a fresh empty list that is not stored.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class CouponResp extends BaseStringRes {

    private List<Coupon> data;

    public List<Coupon> getData() {
        return data==null?new ArrayList<Coupon>():data;
    }

    public void setData(List<Coupon> data) {
        this.data = data;
    }

}
