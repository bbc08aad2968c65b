/*
 * Plain holder of the login reply fields; every String getter turns null into an empty string, so
 * callers can test for emptiness without null checks.
 */
package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of login, third-party login and phone binding: code 200 ok; an empty uid asks for binding.
 */
public class Login {
    /**
     * Int fields stay 0 when never set, so code 0 also stands for a missing code and can't be told
     * apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * getUid returns an empty string for a null uid as well, so the empty-uid check covers both a
     * blank and a missing value.
     */
    private String uid;
    private String openid;
    private String rongyun;
    private String token;
    private String username;
    private String userimage;
    /**
     * Like code, add_check reads 0 when the reply leaves it out.
     */
    private int add_check;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRongyun() {
        return rongyun == null ? "" : rongyun;
    }

    public void setRongyun(String rongyun) {
        this.rongyun = rongyun;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimage() {
        return userimage == null ? "" : userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public int getAdd_check() {
        return add_check;
    }

    public void setAdd_check(int add_check) {
        this.add_check = add_check;
    }
}
