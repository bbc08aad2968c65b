/*
 * Plain holder for one boutique item as listed in BoutiqueResp, with id and num as ints that read
 * 0 when unset, and the other values as text.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * A selected (boutique) course.
 */
public class Boutique {
    private int id;
    private String name;
    private int num;
    /**
     * pic holds image paths; getPic gives a fresh empty list that isn't stored when pic is null,
     * so adding to it changes nothing.
     */
    private List<String> pic;
    /**
     * price stays a String, so any arithmetic needs parsing by the caller, and getPrice gives an
     * empty string when it is null.
     */
    private String price;
    private String teacher;
    private String type;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getPic() {
        return pic == null ? new ArrayList<>() : pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher() {
        return teacher == null ? "" : teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
