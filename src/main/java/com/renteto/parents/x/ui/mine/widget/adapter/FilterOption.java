/*
 * Holds a display name and an integer code, both set only by the constructor since no setters
 * exist.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

public class FilterOption {
    private String name;
    private int code;

    public FilterOption(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
