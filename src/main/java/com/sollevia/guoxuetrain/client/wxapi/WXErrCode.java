package com.sollevia.guoxuetrain.client.wxapi;

/**
 * WeChat error code of an API reply (0 ok).
 */
public class WXErrCode {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
