/*
 * Adds member data and a rank to the inherited BaseStringRes fields.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class MemberResp extends BaseStringRes {

    private int    rank;
    private Member self;
    private String end_time;
    private List<Member> list;

    /**
     * When list is null, a new empty list is returned and not stored, so changes to it do not
     * reach this object.
     */
    public List<Member> getList() {
        return list==null?new ArrayList<Member>():list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Unlike the list and end_time getters, this applies no null substitution and can return null.
     */
    public Member getSelf() {
        return self;
    }

    public void setSelf(Member self) {
        this.self = self;
    }

    public String getEnd_time() {
        return end_time==null?"":end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


}
