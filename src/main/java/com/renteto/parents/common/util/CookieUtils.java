/*
 * Wraps the WebView CookieManager to clear session cookies, read a URL's cookies and switch cookie
 * acceptance, handling releases both before and from API 21.
 */
package com.renteto.parents.common.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

@SuppressWarnings("deprecation")
public class CookieUtils {

    public static void removeSessionCookies(Context context, String url) {
        // Before API 21, a CookieSyncManager must be created before CookieManager is used. From
        // API 21 the manager syncs on its own, so this step is skipped.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        final CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeSessionCookie();
        } else {
            // Removal runs asynchronously. The Boolean result reaches an empty handler, so callers
            // get no signal of completion.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    onRemoveResult(aBoolean);
                }

                public void onRemoveResult(Boolean aBoolean) {

                }
            });
        }
    }

    public static String getCookie(Context context, String url) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        String res = CookieManager.getInstance().getCookie(url);
        // With no cookies, the caller gets the four-character text "null" rather than a null
        // reference, so checks must compare against that string.
        if (res == null) return "null";
        return res;
    }

    public static void setAcceptCookie(Context context, boolean accept) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager.getInstance().setAcceptCookie(accept);
    }

}
