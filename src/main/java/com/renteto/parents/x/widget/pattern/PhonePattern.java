package com.renteto.parents.x.widget.pattern;

/** Grouping of a mobile number for the pattern edit texts: "138 1234 5678". */
public class PhonePattern {
    /**
     * Group lengths in digits, 3 + 4 + 4 = 11.
     */
    public static final int[] pattern = {3, 4, 4};
}
