/*
 * Holds the status and msg of the SMS reply; status stays 0 when never set, which is never equal
 * to the 200 success value.
 */
package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of sending an SMS code: status 200 ok.
 */
public class SendSms {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
