/*
 * Holds the upload reply; status stays 0 when never set, so only an explicit 1 reads as success,
 * and getMsg and getPic never return null.
 */
package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of an image upload: status 1 ok, pic the stored path.
 */
public class Upload {
    private int status;
    private String msg;
    private String pic;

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

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
