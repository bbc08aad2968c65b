package com.sollevia.guoxuetrain.client.wxapi;

/**
 * WeChat auth reply: code to exchange for a token.
 */
public class WXBaseRespEntity {
    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
