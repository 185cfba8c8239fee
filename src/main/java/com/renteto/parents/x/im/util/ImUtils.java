/*
 * Declares a utility class whose body is empty.
 */
package com.renteto.parents.x.im.util;

public class ImUtils {
}
