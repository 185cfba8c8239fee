package com.renteto.parents.app.utils;

/** Format checks of user input. */
public class Validator {
    /** An 18-character ID card number: 17 digits, then a digit or X. */
    public static boolean isIdCardNumber(String number) {
        // matches needs the whole string to fit, so 19 characters fail; a lowercase x passes.
        return number != null && number.matches("\\d{17}[\\dXx]");
    }
}
