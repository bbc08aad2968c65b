/*
 * Holds one collected shop with its name, image and address; each String getter returns "" for
 * null and id defaults to 0, so every field can be read without null checks.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A collected shop; id is the shop id.
 */
public class ShopColl {
    private int id;
    private String username;
    private String userimage;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
