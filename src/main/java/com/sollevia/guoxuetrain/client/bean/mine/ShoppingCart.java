/*
 * Holds one cart entry with its own id, the goods cid, price text, quantity and a checked flag set
 * through setChecked; getters give "" or a new empty list for missing values.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * A cart entry; cid is the goods id, under "0" means off the shelf.
 */
public class ShoppingCart {
    private int id;
    private int cid;
    private String name;
    private List<String> pic;
    private String tea_name;
    /**
     * agio_price is text, so multiplying it by num needs parsing: "12.5" with num 2 gives 25.0,
     * while an unset price reads as "", which Double.parseDouble rejects with
     * NumberFormatException.
     */
    private String agio_price;
    private int num;
    /**
     * under is compared as text: "0".equals(getUnder()) is true only for "0", and an unset under
     * reads as "", so missing data is not treated as off the shelf.
     */
    private String under;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getAgio_price() {
        return agio_price == null ? "" : agio_price;
    }

    public void setAgio_price(String agio_price) {
        this.agio_price = agio_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnder() {
        return under == null ? "" : under;
    }

    public void setUnder(String under) {
        this.under = under;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
