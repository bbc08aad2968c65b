/*
 * Teacher detail response that adds one TeacherDetail, a CommentStat summary and a list of Comment
 * entries to BaseStringRes. All three getters return their fields unchanged, including null.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.List;

public class TeaherDetailResp extends BaseStringRes {
    private TeacherDetail list;
    private CommentStat data;
    private List<Comment> tip;

    public TeacherDetail getList() {
        return list;
    }

    public void setList(TeacherDetail list) {
        this.list = list;
    }

    public CommentStat getData() {
        return data;
    }

    public void setData(CommentStat data) {
        this.data = data;
    }

    public List<Comment> getTip() {
        // Unlike ShopCommentResp.getTip, may return null, so callers must check before iterating.
        return tip;
    }

    public void setTip(List<Comment> tip) {
        this.tip = tip;
    }
}
