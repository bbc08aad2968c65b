/*
 * Holds two nickname strings, and each getter returns an empty string when its field is null.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

public class BandBean {

    private String wx_nickname;
    private String qq_nickname;

    public String getWx_nickname() {
        return wx_nickname==null?"":wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getQq_nickname() {
        return qq_nickname==null?"":qq_nickname;
    }

    public void setQq_nickname(String qq_nickname) {
        this.qq_nickname = qq_nickname;
    }
}
