/*
 * Holds one on-sale course with id, name, images, price, remaining count, teacher name and type
 * name; the String getters give an empty string for null.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * A course on sale in a shop.
 */
public class CourseSale {
    private int id;
    private String name;
    /**
     * getPic returns a new empty list when pic is null; it isn't stored back, so items added there
     * are lost.
     */
    private List<String> pic;
    private String price;
    /**
     * surplus is an int and reads 0 when unset, the same value as none left.
     */
    private int surplus;
    private String tea_name;
    private String type_name;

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

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getType_name() {
        return type_name == null ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
