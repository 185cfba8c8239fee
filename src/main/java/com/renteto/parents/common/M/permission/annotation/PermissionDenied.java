/*
 * Runtime-retained method marker that PermissionInvoker finds by reflection and calls when a
 * requested permission is refused.
 */
package com.renteto.parents.common.M.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionDenied {
    int requestCode() default -1;
}
