/*
 * Holds one order item: ids, count, name, images, money values as text, and three coupon fields
 * that start out null. Every String getter returns an empty string for null, so an item without a
 * coupon reads couId as empty.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;

/**
 * An item of the order to pay; couPrice, couMoney and couId hold the chosen coupon.
 */
public class PayOrder {
    private int id;
    /**
     * sid is kept apart from id; both are ints that read 0 when unset.
     */
    private int sid;
    private int num;
    private String name;
    private ArrayList<String> pic;
    /**
     * price and money are text, so totals need parsing by the caller.
     */
    private String price;
    private String money;
    /**
     * The three coupon fields are set one at a time through their own setters; nothing here keeps
     * them consistent with each other.
     */
    private String couPrice;
    private String couMoney;
    private String couId;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCouPrice() {
        return couPrice == null ? "" : couPrice;
    }

    public void setCouPrice(String couPrice) {
        this.couPrice = couPrice;
    }

    public String getCouMoney() {
        return couMoney == null ? "" : couMoney;
    }

    public void setCouMoney(String couMoney) {
        this.couMoney = couMoney;
    }

    public String getCouId() {
        return couId == null ? "" : couId;
    }

    public void setCouId(String couId) {
        this.couId = couId;
    }
}
