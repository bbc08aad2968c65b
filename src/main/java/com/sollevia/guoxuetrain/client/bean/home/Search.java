/*
 * Holds one search result, filled by setters and read through getters that never return null for
 * text or the picture list: a missing string reads as "" and a missing list as a fresh empty list.
 * Course fields and shop fields sit side by side, so whichever group was not filled simply reads
 * as empty or 0.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;

/**
 * A search hit: a course (name, price, pic) or a shop (username, userimage).
 */
public class Search {
    private int id;
    private String name;
    /**
     * The empty list handed back when pic is null is new on every call, so adding to it stores
     * nothing; call setPic to keep pictures.
     */
    private ArrayList<String> pic;
    private String price;
    private int sale;
    private String address;
    private String username;
    private String userimage;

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

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimage() {
        return userimage == null ? "" : userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }
}
