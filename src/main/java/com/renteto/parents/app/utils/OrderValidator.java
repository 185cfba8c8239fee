package com.renteto.parents.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/** Checks that an order has all it needs before it is submitted. */
public class OrderValidator {
    /**
     * A null price fails. Any other price counts as present, e.g. zero becomes "0", so a zero
     * price passes.
     */
    public static boolean isValid(String first, String second, BigDecimal price, String fourth) {
        return price != null && isValid(first, second, price.toString(), fourth);
    }

    /** True when no field is null or empty. */
    public static boolean isValid(String... fields) {
        for (String field : fields) {
            if (TextUtils.isEmpty(field)) return false;
        }
        return true;
    }
}
