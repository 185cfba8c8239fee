/*
 * Wraps a single goods id that is set only by the constructor and not readable through any method.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 商品实体类
 */
public class CourseDetailEntity {
    private String goods_id;

    public CourseDetailEntity(String goods_id) {
        this.goods_id = goods_id;
    }
}
