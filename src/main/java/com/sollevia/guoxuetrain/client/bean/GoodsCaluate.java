package com.sollevia.guoxuetrain.client.bean;

/**
 * A goods id with its count, sent as {id: num}.
 */
public class GoodsCaluate {
    private String id;
    private int num;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
