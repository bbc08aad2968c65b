/*
 * Holds the id and name of one item of an order to evaluate; getName returns "" for a missing name
 * and id defaults to 0.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * Goods of an order to evaluate.
 */
public class OrderGoods {
    private int id;
    private String name;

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
}
