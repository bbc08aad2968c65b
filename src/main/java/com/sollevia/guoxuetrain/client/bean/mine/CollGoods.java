/*
 * Holds one collected course plus a selection flag: setChoosed and setChecked both write the same
 * choosed field, and isChoosed is the only way to read it back.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A collected course; pic is comma-separated paths. choosed is the selection in the list.
 */
public class CollGoods {
    private int id;
    private String name;
    /**
     * pic is one String, so single images come from splitting on commas: "a,b" gives two entries,
     * while an unset pic reads as "" and "".split(",") still gives one empty entry.
     */
    private String pic;
    private String tea_name;
    private String addr;
    private boolean choosed;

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

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    /**
     * Same selection state as setChoosed.
     */
    public void setChecked(boolean checked) {
        this.choosed = checked;
    }
}
