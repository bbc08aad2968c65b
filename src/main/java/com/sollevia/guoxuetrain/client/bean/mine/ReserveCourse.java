/*
 * Holds one booked course. id and bid are two different numbers, so passing one where the other is
 * expected addresses a different record. The text getters return "" and getPhoto a fresh empty
 * list for missing values.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * A booked course; bid is the booking id.
 */
public class ReserveCourse {
    private int id;
    private int bid;
    /**
     * course is a plain String here, while BespeakCourseResp holds its course as a CourseStr
     * object.
     */
    private String course;
    private List<String> photo;
    private String price;
    /**
     * surplus is an int that reads 0 when never set, the same as a real count of zero.
     */
    private int surplus;
    private String teacher;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getCourse() {
        return course == null ? "" : course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public List<String> getPhoto() {
        return photo == null ? new ArrayList<>() : photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getTeacher() {
        return teacher == null ? "" : teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
