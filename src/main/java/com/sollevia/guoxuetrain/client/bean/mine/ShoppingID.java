package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A cart id sent as {id}.
 */
public class ShoppingID {
    private String id;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
