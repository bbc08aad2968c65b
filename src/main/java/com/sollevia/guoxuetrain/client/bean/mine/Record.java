package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A lesson record; create_time in seconds.
 */
public class Record {
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
