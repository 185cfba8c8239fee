/*
 * Keeps the signed-in parent, the API token and a device token in static fields shared by the
 * whole process. Being logged in means only that a parent is set, and each profile getter falls
 * back to an empty string when none is. setToken also installs a token provider on ApiConfig2 that
 * reads the token field at every call, so later setToken or clear calls are seen by request
 * signing. saveTokenInfos persists a token and then goes through setToken.
 */
package com.renteto.parents.x.wrapper;

import android.support.annotation.Nullable;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ApiSigner;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.DbTools;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UserSession {


    private static Parent parent;
    private static Token token;
    private static String deviceToken;

    public static void setParent(Parent p) {
        try {
            // A clone is stored so later edits to the caller's object do not change the session;
            // if cloning fails, the previous parent stays.
            parent = p.clone();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setToken(final Token token) {
        UserSession.token = token;
        // The provider reads UserSession.token rather than the parameter, so after clear() both
        // getters return null.
        ApiConfig2.setTokenProvider(new ApiSigner.TokenProvider() {
            @Nullable
            @Override
            public String getTokenVal() {
                return (UserSession.token == null) ? null : UserSession.token.getToken_val();
            }

            @Nullable
            @Override
            public String getTokenKey() {
                return (UserSession.token == null) ? null : UserSession.token.getToken_key();
            }
        });
    }

    /**
     * Keeps the token a login returned as the session's token and the only stored one.
     */
    public static void saveTokenInfos(Token token) {
        // A null token leaves both the stored token and the session untouched.
        if (token == null) return;
        DbTools.getTokenHelper().deleteAll();
        DbTools.getTokenHelper().save(token);
        setToken(token);
    }

    /**
     * deviceToken and the persisted token are not touched here.
     */
    public static void clear() {
        parent = null;
        token = null;
    }

    public static String getParentId() {
        return parent != null ? parent.getId() : null;
    }

    public static void setDeviceToken(String deviceToken) {
        UserSession.deviceToken = deviceToken;
    }

    public static Parent getParent() {
        return parent;
    }

    public static boolean isLoggedIn() {
        return parent != null;
    }

    public static String getUsername() {
        return isLoggedIn() ? parent.getUsername() : "";
    }

    public static String getName() {
        return isLoggedIn() ? parent.getName() : "";
    }

    public static String getAvatar() {
        return isLoggedIn() ? parent.getAvatar() : "";
    }

    public static String getPhone() {
        return isLoggedIn() ? parent.getPhone() : "";
    }

    public static int getSex() {
        if (isLoggedIn()) {
            try {
                // A missing parent, a null sex or a non-numeric value all fall back to 1, because
                // Integer.valueOf throws and the exception is ignored.
                return Integer.valueOf(parent.getSex());
            } catch (Exception ignored) {

            }
        }
        return 1;
    }

    public static String getBirthday() {
        return isLoggedIn() ? parent.getBirthday() : "";
    }

    public static String getAddress() {
        return isLoggedIn() ? parent.getAddress() : "";
    }

    public static String getIndustry() {
        return isLoggedIn() ? parent.getIndustry() : "";
    }


}
