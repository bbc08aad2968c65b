/*
 * Holds a user's openid, nickname and avatar address. Each getter answers an empty string when the
 * field is null. Being Serializable, an instance can be passed as a serializable extra in an
 * Intent or Bundle.
 */
package com.sollevia.guoxuetrain.client.wxapi;

import java.io.Serializable;

/**
 * WeChat user info (sns/userinfo).
 */
public class WXUserInfo implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
