/*
 * Treats a null collection the same as an empty one.
 */
package com.renteto.parents.app.utils;

import java.util.Collection;

/** Null-safe emptiness checks. */
public class EmptyChecker {
    /**
     * True for null or for zero elements.
     */
    public static <T> boolean isEmpty(Collection<T> coll) {
        return coll == null || coll.isEmpty();
    }
}
