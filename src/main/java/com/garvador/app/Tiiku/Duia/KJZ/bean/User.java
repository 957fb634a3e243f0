/*
 * Mutable user record. Every field except email has a setter, so email comes only from parsed
 * data, and registDate stays 0 until it is set.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * The signed-in user as the app keeps it.
 */
public class User {
    private int id;
    private String username;
    private String email;
    /**
     * Of the two contact fields, only mobile can be changed through this class.
     */
    private String mobile;
    private String password;
    /**
     * The picture URL as text; it is null until set.
     */
    private String picUrl;
    /** When the user registered, in milliseconds. */
    private long registDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getRegistDate() {
        return registDate;
    }

    /**
     * Expects milliseconds. Passing seconds instead, for example 1.7 billion, would put the date
     * in January 1970.
     */
    public void setRegistDate(long registDate) {
        this.registDate = registDate;
    }
}
