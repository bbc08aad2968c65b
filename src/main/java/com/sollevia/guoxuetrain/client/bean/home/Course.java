/*
 * One course item used by several lists. The String getters map null to an empty string and getPic
 * maps null to a fresh empty list, so views can bind the fields without null checks.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;

/**
 * A course: shop classroom, category list item or bought course.
 */
public class Course {
    private int id;
    private String name;
    private ArrayList<String> pic;
    /**
     * price is text, so callers parse it before doing any arithmetic.
     */
    private String price;
    private String tea_name;
    private int num;
    /**
     * num and overplus are ints that read 0 when unset.
     */
    private int overplus;
    /**
     * s_time is held as a long and returned unchanged; any turning of it into a date is up to the
     * caller.
     */
    private long s_time;
    private String addr;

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

    public ArrayList<String> getPic() {
        return pic == null ? new ArrayList<>() : pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOverplus() {
        return overplus;
    }

    public void setOverplus(int overplus) {
        this.overplus = overplus;
    }

    public long getS_time() {
        return s_time;
    }

    public void setS_time(long s_time) {
        this.s_time = s_time;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
