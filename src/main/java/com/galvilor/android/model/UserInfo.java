/*
 * Holds one user's profile as plain get and set pairs with no checks or derived values. Each
 * getter returns exactly what its setter or the JSON reader stored, so a field that was never set
 * stays null, or 0 for sex.
 */
package com.galvilor.android.model;

/**
 * 用户资料 (GetUserInfoByName), read with fastjson.
 */
public class UserInfo {
    private String userImage;
    private String userByName;
    private String company;
    private int sex;                // 0 男
    private String birthDate;       // yyyy-MM-dd or ""
    private String email;
    private String qq;
    private String wechat;

    /**
     * Kept with no arguments so that the JSON reader can create the object first and then fill it
     * through the setters.
     */
    public UserInfo() {
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserByName() {
        return userByName;
    }

    public void setUserByName(String userByName) {
        this.userByName = userByName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
