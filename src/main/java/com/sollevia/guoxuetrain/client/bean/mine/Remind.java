/*
 * Holds one course reminder; its String getters return "" instead of null, and id and s_time
 * default to 0.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A course reminder; pic is comma-separated paths, s_time in seconds.
 */
public class Remind {
    private int id;
    private String name;
    private String pic;
    private String price;
    /**
     * s_time is long so that scaling the seconds value by 1000 for millisecond APIs stays within
     * range; it is 0 when never set.
     */
    private long s_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getS_time() {
        return s_time;
    }

    public void setS_time(long s_time) {
        this.s_time = s_time;
    }
}
