/*
 * Returns a collection's size, treating whatever EmptyChecker.isEmpty reports as empty (including
 * null, if it does so) as 0 instead of calling size on it.
 */
package com.renteto.parents.app.utils;

import java.util.Collection;

public class CollectionUtils {
    public static <T> int sizeOf(Collection<T> coll){
        return EmptyChecker.isEmpty(coll) ? 0 : coll.size();
    }
}
