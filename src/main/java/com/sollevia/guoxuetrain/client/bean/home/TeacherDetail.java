/*
 * Holds a teacher's profile with null-safe getters: each String reads as "" and the certificate
 * list as a new empty list when unset.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Detail of a teacher.
 */
public class TeacherDetail {
    private String name;
    private String image;
    private String phone;
    /**
     * abstract is a Java keyword and cannot be a field name, so Gson maps the JSON key abstract
     * onto abstractX through this annotation; without it that field would not be filled when
     * parsing.
     */
    @SerializedName("abstract")
    private String abstractX;
    private ArrayList<String> teacher_certificate;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAbstractX() {
        return abstractX == null ? "" : abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public ArrayList<String> getTeacher_certificate() {
        return teacher_certificate == null ? new ArrayList<>() : teacher_certificate;
    }

    public void setTeacher_certificate(ArrayList<String> teacher_certificate) {
        this.teacher_certificate = teacher_certificate;
    }
}
