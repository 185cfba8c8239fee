/*
 * Immutable pair of an int code and a String label, both final.
 */
package com.renteto.parents.x.b.event;

public class CodeLabelPair {
    public final int code;
    public final String label;

    public CodeLabelPair(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
