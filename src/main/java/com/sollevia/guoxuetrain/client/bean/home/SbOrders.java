/*
 * Order line built from string values: price, paid price, quantity, discount amount, coupon id,
 * course id and session id. It can be filled through the seven-argument constructor or through
 * setters. Every getter turns null into an empty string.
 */
package com.sollevia.guoxuetrain.client.bean.home;

public class SbOrders {
    /**
     * Leaves all fields null, so each getter returns an empty string until a setter runs.
     */
    public SbOrders() {
    }

    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles. The
     * order is price, fact_price, num, coup_money, coup_id, cid, sid.
     */
    public SbOrders(String price, String fact_price, String num, String coup_money, String coup_id,
                    String cid, String sid) {
        this.price = price;
        this.fact_price = fact_price;
        this.num = num;
        this.coup_money = coup_money;
        this.coup_id = coup_id;
        this.cid = cid;
        this.sid = sid;
    }

    //价格
    private String price;
    //实际支付价格
    private String fact_price;
    //购买数量
    private String num;
    //抵扣金额
    private String coup_money;
    //优惠劵id
    private String coup_id;
    //课程id
    private String cid;
    //场次id
    private String sid;

    public String getPrice() {
        // Returns an empty string in place of null. The getters below follow the same rule.
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFact_price() {
        return fact_price == null ? "" : fact_price;
    }

    public void setFact_price(String fact_price) {
        this.fact_price = fact_price;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoup_money() {
        return coup_money == null ? "" : coup_money;
    }

    public void setCoup_money(String coup_money) {
        this.coup_money = coup_money;
    }

    public String getCoup_id() {
        return coup_id == null ? "" : coup_id;
    }

    public void setCoup_id(String coup_id) {
        this.coup_id = coup_id;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid == null ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
