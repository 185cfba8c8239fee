/*
 * Holds a course's id, name and address behind getters; the class itself never assigns them.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 选课页面回传的课程
 */
public class CourseEntity {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
