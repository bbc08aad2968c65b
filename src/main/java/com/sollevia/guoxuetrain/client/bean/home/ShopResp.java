/*
 * Shop page response that declares its own code and msg instead of extending BaseStringRes. It
 * carries one Shop plus lists of its Course and Teacher entries. The String and list getters
 * replace null with an empty value; getList does not.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;
import java.util.List;

public class ShopResp {
    private String code;
    private String msg;
    private Shop list;
    private List<Course> course;
    private List<Teacher> teacher;

    public String getCode() {
        // Returns an empty string in place of null, so string comparisons on the code never meet
        // null.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Shop getList() {
        // Returns the single Shop as stored, which may be null.
        return list;
    }

    public void setList(Shop list) {
        this.list = list;
    }

    public List<Course> getCourse() {
        // Returns a new empty list when the field is null, without storing it.
        return course == null ? new ArrayList<>() : course;
    }

    public void setCourse(List<Course> course) {
        this.course = course;
    }

    public List<Teacher> getTeacher() {
        return teacher == null ? new ArrayList<>() : teacher;
    }

    public void setTeacher(List<Teacher> teacher) {
        this.teacher = teacher;
    }
}
