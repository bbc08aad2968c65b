/*
 * Carries the detail of one organisation as plain fields with setters and getters. Every String
 * getter turns null into "" and both list getters turn null into a new empty list, so callers can
 * read any field without null checks; uid and views stay 0 when never set.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a shop (organisation); uid is its id.
 */
public class Shop {
    private int uid;
    private String title;
    private String logo;
    private int views;
    private String province;
    private String address;
    private String phone;
    private String name;
    /**
     * business is typed as List while qualification_certificate is an ArrayList, so setBusiness
     * accepts any List but setQualification_certificate needs an ArrayList.
     */
    private List<String> business;
    /**
     * An unset coll reads as "" from getColl, so a check such as "1".equals(getColl()) is simply
     * false for a missing value rather than throwing.
     */
    private String coll;
    private ArrayList<String> qualification_certificate;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getBusiness() {
        return business == null ? new ArrayList<>() : business;
    }

    public void setBusiness(List<String> business) {
        this.business = business;
    }

    public String getColl() {
        return coll == null ? "" : coll;
    }

    public void setColl(String coll) {
        this.coll = coll;
    }

    public ArrayList<String> getQualification_certificate() {
        // A new empty list is built on each call when the field is null, so edits to that list are
        // not kept; use the setter to store a list.
        return qualification_certificate == null ? new ArrayList<>() : qualification_certificate;
    }

    public void setQualification_certificate(ArrayList<String> qualification_certificate) {
        this.qualification_certificate = qualification_certificate;
    }
}
