package com.sollevia.guoxuetrain.client.bean;

/**
 * A sample cart entry: id, name, count and check state.
 */
public class ShoppingCart {
    private int id;
    private String name;
    private int num;
    private boolean checked;

    public ShoppingCart(int id, String name, int num, boolean checked) {
        this.id = id;
        this.name = name;
        this.num = num;
        this.checked = checked;
    }
}
