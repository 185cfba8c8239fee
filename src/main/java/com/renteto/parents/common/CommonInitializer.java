/*
 * Stores the given context as the shared Application and initializes the toast and manager helpers
 * with it; the cast throws ClassCastException unless an Application is passed.
 */
package com.renteto.parents.common;

import android.app.Application;
import android.content.Context;

import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.ManagerInitializer;
import com.renteto.parents.common.util.ToastUtils;

public class CommonInitializer {

    public static void init(Context applicationContext, boolean debugModel) {
        AppContext.application = (Application) applicationContext;
        ToastUtils.init(applicationContext);
        ManagerInitializer.init(applicationContext);
    }
}
