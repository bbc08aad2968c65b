/*
 * Response bean that adds a CommentStat summary and a list of Comment entries under tip to
 * BaseStringRes.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentResp extends BaseStringRes {
    private CommentStat data;
    private List<Comment> tip;

    public CommentStat getData() {
        // May return null.
        return data;
    }

    public void setData(CommentStat data) {
        this.data = data;
    }

    public List<Comment> getTip() {
        // Unlike getData, never returns null. An absent list becomes a new, unstored empty list.
        return tip == null ? new ArrayList<>() : tip;
    }

    public void setTip(List<Comment> tip) {
        this.tip = tip;
    }
}
