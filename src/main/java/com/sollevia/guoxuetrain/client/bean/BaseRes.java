package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of register and password reset: code is a number (200 ok) and msg the message.
 */
public class BaseRes {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
