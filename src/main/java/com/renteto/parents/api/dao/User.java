package com.renteto.parents.api.dao;

/**
 * A phone number that signed in on this device, offered again on the login page.
 */
public class User {
    private String phone;
    private String userName;

    public User() {
    }

    /**
     * phone first, then userName. Both are Strings, so swapped arguments still compile.
     */
    public User(String phone, String userName) {
        this.phone = phone;
        this.userName = userName;
    }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
