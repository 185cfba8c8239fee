/*
 * Holds the profile of one parent as nine string fields, with a clone that copies all of them.
 */
package com.renteto.parents.api.dao;

/**
 * The signed-in parent; stored in the "parent" table, one row while a session lasts.
 */
public class Parent implements Cloneable {
    /**
     * Serves as the key column in ParentDao, so an insert needs it to be non-null.
     */
    private String id;
    private String username;
    private String name;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    private String address;
    private String industry;

    /**
     * ParentDao's readEntity starts from this constructor and fills the fields through setters.
     */
    public Parent() {
    }

    public Parent(String id, String username, String name, String phone, String avatar, String sex, String birthday, String address, String industry) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
        this.sex = sex;
        this.birthday = birthday;
        this.address = address;
        this.industry = industry;
    }

    /**
     * Copies field by field. Every field is an immutable String, so changing the copy through its
     * setters never changes the original. Implementing Cloneable keeps super.clone from throwing,
     * but callers still have to handle the declared exception.
     */
    @Override
    public Parent clone() throws CloneNotSupportedException {
        return (Parent) super.clone();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIndustry() { return industry; }
    public void setIndustry(String industry) { this.industry = industry; }
}
