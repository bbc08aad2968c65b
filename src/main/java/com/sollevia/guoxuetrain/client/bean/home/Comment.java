/*
 * Plain holder for one review with name, star count, time, text, images and remark; every String
 * getter returns an empty string instead of null.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;

/**
 * A review; create_time is seconds as text.
 */
public class Comment {
    private String username;
    private int star;
    /**
     * getCreate_time returns an empty string when the time is unset, so code that parses it must
     * handle empty input.
     */
    private String create_time;
    private String content;
    /**
     * getPic returns a fresh ArrayList when pic is null, and that list isn't stored, so additions
     * to it are not kept.
     */
    private ArrayList<String> pic;
    private String remark;

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPic() {
        return pic == null ? new ArrayList<>() : pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
