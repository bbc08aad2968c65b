/*
 * Holds a teacher's id, name and image; the two String getters return "" instead of null and id
 * stays 0 if never set, so all three can be read without null checks.
 */
package com.sollevia.guoxuetrain.client.bean.home;

/**
 * A teacher of a shop.
 */
public class Teacher {
    private int id;
    private String name;
    private String image;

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

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
