/*
 * Holds one order with its ids, name, pictures, price, number, creation time and three int status
 * flags. It implements Serializable, so Java serialization can write it as a whole; all its fields
 * are primitives, String or an ArrayList of String, which Java can serialize.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order; ret 1 refunding, 2 refunded; evil 1 complained.
 */
public class Order implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or renaming fields changes it, and copies serialized earlier can no longer be read back.
     */
    private int id;
    private int sid;
    private int tid;
    private int cid;
    private String name;
    /**
     * getPic returns a new empty ArrayList when pic is null, so changes made to that list are not
     * kept.
     */
    private ArrayList<String> pic;
    private String price;
    private String number;
    private long create_time;
    private int status;
    /**
     * ret and evil default to 0 when never set, which means neither refunding nor refunded and not
     * complained.
     */
    private int ret;
    private int evil;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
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

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getEvil() {
        return evil;
    }

    public void setEvil(int evil) {
        this.evil = evil;
    }
}
