/*
 * Response bean that pairs a list of CourseType entries with a list of CourseSale entries and an
 * int total, on top of BaseStringRes.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.List;

public class CourseSaleResp extends BaseStringRes {
    /**
     * Both list getters hand back the stored value as is, so either may be null when it was never
     * set.
     */
    private List<CourseType> type;
    private List<CourseSale> course;
    /**
     * Stays 0 until setTotal is called.
     */
    private int total;

    public List<CourseType> getType() {
        return type;
    }

    public void setType(List<CourseType> type) {
        this.type = type;
    }

    public List<CourseSale> getCourse() {
        return course;
    }

    public void setCourse(List<CourseSale> course) {
        this.course = course;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
