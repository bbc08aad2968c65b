/*
 * Holds one recommended course: id, name, image list and price as text, with null Strings read
 * back as empty strings.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended course of the home page.
 */
public class Recommend {
    private int id;
    private String name;
    /**
     * getPic returns a new empty list when pic is null, without storing it, so callers still need
     * a size check before taking an element.
     */
    private List<String> pic;
    private String price;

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
}
