/*
 * Ends the signed-in session. reset logs out of RongIM only when currently connected, clears the
 * first-boot preference and in-memory caches, empties six local database tables, and finally
 * removes session cookies for the service address.
 */
package com.renteto.parents.x.config;

import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.util.CookieUtils;
import com.renteto.parents.x.ui.timetable.AuditionDateStore;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SessionReset {

    public static void reset() {
        // Checking the status first skips logout when there is no live connection.
        if (RongIM.getInstance().getCurrentConnectionStatus().
            equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.getInstance().logout();
        }
        clearUser();
        clearCaches();
        placeholder();
        clearCaches();
        clearDatabase();
        CookieUtils.removeSessionCookies(ParentApplication.getApplication(), "https://service.example/api");
    }

    /**
     * Public so callers can drop in-memory state without touching the database or preferences.
     */
    public static void clearCaches() {
        AuditionDateStore.getInstance().setDate(null);
        UserSession.clear();
    }

    private static void clearUser() {
        AppPreferences.clearFirstBoot();
    }

    private static void placeholder() {
    }

    public static void clearDatabase() {
        DbTools.getParentHelper().deleteAll();
        DbTools.getFriendHelper().deleteAll();
        DbTools.getGroupsHelper().deleteAll();
        DbTools.getGroupMemberHelper().deleteAll();
        DbTools.getSearchHistoryHelper().deleteAll();
        DbTools.getTokenHelper().deleteAll();
    }

}
