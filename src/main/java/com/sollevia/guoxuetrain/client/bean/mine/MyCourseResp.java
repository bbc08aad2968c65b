/*
 * Adds a record list of MyCourse items to the inherited BaseStringRes fields. When record is null,
 * getRecord returns a fresh empty list that is not stored.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class MyCourseResp extends BaseStringRes {

    private List<MyCourse> record;

    public List<MyCourse> getRecord() {
        return record==null?new ArrayList<MyCourse>():record;
    }

    public void setRecord(List<MyCourse> record) {
        this.record = record;
    }
}
