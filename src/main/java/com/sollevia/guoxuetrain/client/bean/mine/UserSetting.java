/*
 * Holds the user's profile fields, all text; each getter returns "" for null, so an unset phone or
 * mail reads as empty rather than null.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * Profile of the user; rank is the member level name.
 */
public class UserSetting {
    private String userimage;
    private String username;
    private String phone;
    private String mail;
    /**
     * rank is a name held as text, not a number, so it cannot be compared with Member.pid; an
     * unset rank reads as "".
     */
    private String rank;

    public String getUserimage() {
        return userimage == null ? "" : userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail == null ? "" : mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getRank() {
        return rank == null ? "" : rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
