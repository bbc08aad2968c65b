/*
 * Holds the summary of a paid order; the text getters return "" and getPic a new empty list when
 * values are missing.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * A paid order; ret 0 paid, 1 refunding, 2 refunded.
 */
public class PaySuccess {
    private String name;
    private String number;
    private List<String> pic;
    private String price;
    /**
     * end_time is long; an int would overflow once a seconds count is scaled by 1000.
     */
    private long end_time;
    /**
     * ret starts at 0 when never set, which by the mapping above reads as paid, so a missing field
     * cannot be told apart from a paid order.
     */
    private int ret;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
