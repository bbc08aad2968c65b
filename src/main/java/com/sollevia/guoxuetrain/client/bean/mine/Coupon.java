/*
 * Holds one coupon with its amounts kept as text and its validity window as two long values; the
 * String getters return "" for missing fields, and sid and cid read 0 when left unset.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A coupon; start and end in seconds, type "1" shop (sid) or "2" course (cid).
 */
public class Coupon {
    private int id;
    private String title;
    /**
     * money and min_money are strings, so any arithmetic needs parsing; a missing amount reads as
     * "", and Double.parseDouble("") throws NumberFormatException.
     */
    private String money;
    private String min_money;
    /**
     * Kept as long: turning seconds into milliseconds multiplies by 1000, and a value like
     * 2,000,000,000 times 1000 far exceeds the int limit of about 2.1 billion.
     */
    private long start;
    private long end;
    /**
     * type is compared as text, "1" or "2"; an unset type reads as "", which matches neither.
     */
    private String type;
    private int sid;
    private int cid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMin_money() {
        return min_money == null ? "" : min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
