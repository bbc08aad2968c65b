package com.sollevia.guoxuetrain.client.bean;

/**
 * A home menu entry: id, title and icon resource.
 */
public class Menu {
    private int id;
    private String name;
    private int icon;

    public Menu(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
