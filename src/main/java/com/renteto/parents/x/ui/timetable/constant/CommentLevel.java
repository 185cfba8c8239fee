/*
 * Enumerates comment rating levels, each pairing a display label with a value string: kink,
 * average and violent carry "1", "2" and "3", while all carries an empty value.
 */
package com.renteto.parents.x.ui.timetable.constant;

public enum CommentLevel {
    kink("好评", "1"),                   //好评
    average("中评", "2"),                //中评
    violent("差评", "3"),                //差评
    all("全部", "");                    //全部

    private String label;
    private String value;

    CommentLevel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
