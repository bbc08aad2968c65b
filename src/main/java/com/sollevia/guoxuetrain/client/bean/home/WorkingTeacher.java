/*
 * Holds one row of a shop's teacher list: id, name, image and a star count. The String getters
 * turn null into "", and id and star default to 0 when never set, so an unrated teacher reads as 0
 * stars.
 */
package com.sollevia.guoxuetrain.client.bean.home;

/**
 * A teacher in the list of a shop's teachers.
 */
public class WorkingTeacher {
    private int id;
    private String name;
    private String image;
    private int star;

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

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
