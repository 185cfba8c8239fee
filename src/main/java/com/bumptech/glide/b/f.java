/*
 * Picks the connectivity monitor to return: with ACCESS_NETWORK_STATE granted it builds an e bound
 * to the context and listener, otherwise a j, whose callbacks do nothing, so the result is never
 * null.
 */
package com.bumptech.glide.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class f implements d {
  @NonNull
  @Override
  public c_2 a(@NonNull Context context, @NonNull c_2.a_2 listener) {
    boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE")
        == PackageManager.PERMISSION_GRANTED;
    // The message is only built and logged when debug logging is enabled for the
    // ConnectivityMonitor tag.
    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
      String logMessage = hasPermission
          ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
          : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor";
      Log.d("ConnectivityMonitor", logMessage);
    }
    return hasPermission
        ? new e(context, listener)
        : new j();
  }
}
