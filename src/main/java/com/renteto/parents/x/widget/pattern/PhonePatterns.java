package com.renteto.parents.x.widget.pattern;

/** Groupings for the pattern edit texts; PHONE shows a mobile number as "138 1234 5678". */
public class PhonePatterns {
    /**
     * The same array, not a copy: changing an element changes both.
     */
    public static final int[] PHONE = PhonePattern.pattern;
}
