/*
 * Holds one complaint entry: who wrote it, the text, the reply in remark and a creation time. The
 * String getters give "" for null, so a missing remark reads as "" and create_time reads 0 when
 * never set.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A complaint and its reply (remark); create_time in seconds.
 */
public class ShopComplaint {
    private String username;
    private String content;
    private String remark;
    private long create_time;

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
