/*
 * Carries one public tag string, set through the constructor or directly.
 */
package com.renteto.parents.x.homework.model;

public class HomeWorkTag {
    public HomeWorkTag() {
    }

    public HomeWorkTag(String tag) {
        this.tag = tag;
    }

    public String tag;
}
