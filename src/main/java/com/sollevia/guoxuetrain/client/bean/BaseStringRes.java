package com.sollevia.guoxuetrain.client.bean;

/**
 * Common reply of the server: code is text ("200" ok, "203" login expired) and msg the message.
 */
public class BaseStringRes {
    private String code;
    private String msg;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
