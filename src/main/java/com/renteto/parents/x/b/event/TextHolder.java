/*
 * Holds a text string; the no-argument constructor leaves it null.
 */
package com.renteto.parents.x.b.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public TextHolder(){
    }
}
