/*
 * Holds a name string with no constructor, so it starts null.
 */
package com.renteto.parents.x.b.event;

public class NameHolder {
    public String name;
}
