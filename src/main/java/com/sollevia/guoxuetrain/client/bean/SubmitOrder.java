package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of submitting an order: the order number and the money to pay.
 */
public class SubmitOrder extends BaseStringRes {
    private String number;
    private String money;

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
