/*
 * Adds a list of ReserveCourse items to the inherited BaseStringRes fields. When data is null,
 * getData returns a fresh empty list, so additions to it are lost.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class ReserveCourseResp extends BaseStringRes {

    private List<ReserveCourse> data;

    public List<ReserveCourse> getData() {
        return data==null?new ArrayList<ReserveCourse>():data;
    }

    public void setData(List<ReserveCourse> data) {
        this.data = data;
    }

}
