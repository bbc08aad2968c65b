/*
 * Holds one bought course; id and order_id are separate numbers, so code reaching the order must
 * use order_id rather than id. The text getters return "" for missing values.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A bought course; pic is comma-separated paths.
 */
public class MyCourse {
    private int id;
    private int order_id;
    private String name;
    private String tea_name;
    private String addr;
    /**
     * pic holds several paths in one string: splitting "a,b" on commas gives two paths, while an
     * unset pic reads as "", which splits into one empty entry, so check isEmpty first.
     */
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
