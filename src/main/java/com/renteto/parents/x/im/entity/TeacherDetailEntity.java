/*
 * Pairs a teacher id with a merchant id. Both are fixed at construction, and the class has no
 * getters or setters.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 老师主页页面参数，以 JSON 形式放进 page_param
 */
public class TeacherDetailEntity {
    private String teacher_id;
    private String merchant_id;

    public TeacherDetailEntity(String teacher_id, String merchant_id) {
        this.teacher_id = teacher_id;
        this.merchant_id = merchant_id;
    }
}
