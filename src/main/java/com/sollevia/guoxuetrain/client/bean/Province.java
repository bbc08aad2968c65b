/*
 * Holds a region code and name; both getters return an empty string instead of null, so a picker
 * can show an entry directly.
 */
package com.sollevia.guoxuetrain.client.bean;

/**
 * A province of the region picker.
 */
public class Province {
    private String code;
    private String name;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
