/*
 * Detail-page response that declares its own code and msg instead of extending BaseStringRes. It
 * bundles one GoodsDetail, a CommentStat summary, a page of Comment entries under tip, a page
 * count and an optional rank. Every getter returns the field as stored, so any object or list here
 * may be null.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.List;

public class GoodsDetailResp {
    private String code;
    private String msg;
    /**
     * Holds a single GoodsDetail despite the field name.
     */
    private GoodsDetail list;
    private CommentStat data;
    private List<Comment> tip;
    /**
     * Stays 0 when absent, so 0 pages can't be told apart from a missing value.
     */
    private int totalPage;
    /**
     * Boxed so that a missing rank stays null instead of becoming 0.
     */
    private Integer rank;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GoodsDetail getList() {
        return list;
    }

    public void setList(GoodsDetail list) {
        this.list = list;
    }

    public CommentStat getData() {
        return data;
    }

    public void setData(CommentStat data) {
        this.data = data;
    }

    public List<Comment> getTip() {
        return tip;
    }

    public void setTip(List<Comment> tip) {
        this.tip = tip;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
