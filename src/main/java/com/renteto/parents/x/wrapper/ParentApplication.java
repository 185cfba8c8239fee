/*
 * Base application class that, once created, publishes itself through a static accessor and
 * records the main thread, its id and a Handler for it.
 */
package com.renteto.parents.x.wrapper;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

public abstract class ParentApplication extends MultiDexApplication {
    private static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        // A Handler built without a looper binds to the calling thread's looper, which is the main
        // thread because onCreate runs there.
        mainHandler = new Handler();
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Context getApplication() {
        return mApplication;
    }


    private static Handler mainHandler;
    private static Thread mainThread;
    private static long mainThreadId;
}
