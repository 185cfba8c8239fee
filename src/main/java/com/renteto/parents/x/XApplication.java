package com.renteto.parents.x;

import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.app.utils.AppInitializer;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * The app's Application. At start it opens the database and runs the start-up wiring: the common
 * module, the settings and API environment, the IM, push, map and share SDKs (AppInitializer.init),
 * then the deferred part (storage, image pipeline, crash report and analytics SDKs).
 */
public class XApplication extends ParentApplication {

    @Override
    public void onCreate() {
        // The order is kept: the base application first, then the database, then the main wiring,
        // then the deferred part.
        super.onCreate();
        DbCoreManager.init(this);
        AppInitializer.init(this);
        AppInitializer.initLazy(this);
    }
}
