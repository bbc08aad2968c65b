/*
 * Holds one browsing-history entry, keeping the entry's own id apart from cid, the item it points
 * to; passing one where the other is expected addresses the wrong record. Getters give "" or a new
 * empty list for missing values.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.util.ArrayList;

/**
 * A history entry; id is the entry, cid the shop or course seen.
 */
public class HistoryCourse {
    private int id;
    private int cid;
    private String name;
    /**
     * Unlike the comma-separated pic strings of CollGoods, MyCourse and Remind, pic here is a
     * list; getPic returns a new empty list when it is null, so check isEmpty before reading index
     * 0.
     */
    private ArrayList<String> pic;
    private String price;
    private String tea_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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
}
