/*
 * Holds the invite-reward totals: three amounts kept as strings that read as "" when missing, and
 * person, an int count that defaults to 0.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

/**
 * Reply of the invite rewards: yao invite reward, xiao consumption reward, balance, person count.
 */
public class InviteRewards extends BaseStringRes {
    private String yao;
    private String xiao;
    /**
     * balance is text like yao and xiao; parsing it when it reads "" throws NumberFormatException,
     * so check isEmpty before any sum.
     */
    private String balance;
    private int person;

    public String getYao() {
        return yao == null ? "" : yao;
    }

    public void setYao(String yao) {
        this.yao = yao;
    }

    public String getXiao() {
        return xiao == null ? "" : xiao;
    }

    public void setXiao(String xiao) {
        this.xiao = xiao;
    }

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }
}
