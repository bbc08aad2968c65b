/*
 * Holds one system message; getContent returns "" for missing text, and create_time is a long that
 * defaults to 0 when never set.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A system message; create_time in seconds.
 */
public class SYSNotify {
    private String content;
    private long create_time;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
