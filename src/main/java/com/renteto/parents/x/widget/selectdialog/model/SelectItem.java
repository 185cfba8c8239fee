package com.renteto.parents.x.widget.selectdialog.model;

/** An entry of a SelectDialog: an id the caller checks and the text the dialog shows. */
public class SelectItem {
    private int id;
    private String name;

    public SelectItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // SelectDialog shows this text as the item's row.
        return name;
    }
}
