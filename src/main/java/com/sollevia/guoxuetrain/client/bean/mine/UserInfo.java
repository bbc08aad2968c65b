/*
 * Holds a user's id, name and head image; getUsername and getUserimage turn null into "", and id
 * reads 0 when unset, so all three can be read without checks.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A user: id, name and head image.
 */
public class UserInfo {
    private int id;
    private String username;
    private String userimage;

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
}
