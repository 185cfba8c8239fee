/*
 * Holds a static, writable Application reference that any code can read.
 */
package com.renteto.parents.common.util;

import android.app.Application;

public class AppContext {
    /**
     * The application
     */
    public static Application application;
}
