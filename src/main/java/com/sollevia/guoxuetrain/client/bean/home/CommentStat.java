/*
 * Holds a review total and an average rating; both stay 0 when unset, so an empty set reads as
 * total 0 and average 0.0.
 */
package com.sollevia.guoxuetrain.client.bean.home;

/**
 * Review count and average rating.
 */
public class CommentStat {
    private int total;
    private double average;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }
}
