/*
 * Holds one account record: two ints and four pairs of name and card strings. Each field has its
 * own getter and setter, and no field is linked to another.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

public class Account {
    /**
     * id and uid read back as 0 until a setter is called, so a real zero and an unset value look
     * the same.
     */
    private int id;
    private int uid;
    private String zs_name;
    private String zs_card;
    private String zfb_name;
    private String zfb_card;
    private String wx_name;
    private String wx_card;
    private String wb_name;
    private String wb_card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Every String getter here turns a null field into an empty string, so callers never receive
     * null but also cannot tell an unset value from an empty one. Setters store whatever they are
     * given, including null.
     */
    public String getZs_name() {
        return zs_name == null ? "" : zs_name;
    }

    public void setZs_name(String zs_name) {
        this.zs_name = zs_name;
    }

    public String getZs_card() {
        return zs_card == null ? "" : zs_card;
    }

    public void setZs_card(String zs_card) {
        this.zs_card = zs_card;
    }

    public String getZfb_name() {
        return zfb_name == null ? "" : zfb_name;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getZfb_card() {
        return zfb_card == null ? "" : zfb_card;
    }

    public void setZfb_card(String zfb_card) {
        this.zfb_card = zfb_card;
    }

    public String getWx_name() {
        return wx_name == null ? "" : wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_card() {
        return wx_card == null ? "" : wx_card;
    }

    public void setWx_card(String wx_card) {
        this.wx_card = wx_card;
    }

    public String getWb_name() {
        return wb_name == null ? "" : wb_name;
    }

    public void setWb_name(String wb_name) {
        this.wb_name = wb_name;
    }

    /**
     * Follows the same null-to-empty rule as the other getters, so a stored empty string and a
     * null both read back as empty.
     */
    public String getWb_card() {
        return wb_card == null ? "" : wb_card;
    }

    public void setWb_card(String wb_card) {
        this.wb_card = wb_card;
    }
}
