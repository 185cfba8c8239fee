package com.renteto.parents.x.im.utils;

import android.text.TextUtils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.app.utils.AppConfigHelper;

/**
 * IM user helpers: the name and avatar a user shows under, the common parameters of the IM web
 * pages, and friends from the local database.
 */
public class FriendUtils {
    /** Shown for a user without an avatar. */
    public static final String DEFAULT_AVATAR = "http://file.example/imlogo.png";

    /**
     * The name, or for a user without one the role ("1" parent, "2" teacher) and the last four
     * phone digits, e.g. "家长1234".
     */
    public static String getDisplayName(String name, String phone, String userType) {
        // Any non-empty name wins. A null phone, or one of four digits or fewer, leaves only the
        // role, e.g. "老师". Any user type other than "2", null included, counts as a parent.
        if (!TextUtils.isEmpty(name)) return name;
        return ("2".equals(userType) ? "老师" : "家长") + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : "");
    }

    public static String buildDisplayName(String name, String phone, String userType) {
        // Same rules as getDisplayName.
        return getDisplayName(name, phone, userType);
    }

    public static String buildImUserName(String name, String phone, String userType) {
        return getDisplayName(name, phone, userType);
    }

    public static String getAvatarUrl(String avatar) {
        // Null and empty both fall back to DEFAULT_AVATAR.
        return TextUtils.isEmpty(avatar) ? DEFAULT_AVATAR : avatar;
    }

    public static String buildAvatarUrl(String avatar) {
        return getAvatarUrl(avatar);
    }

    public static String buildImAvatar(String avatar) {
        return getAvatarUrl(avatar);
    }

    /** The common parameters, to append after a page's own query ("&merchant_id=...&..."). */
    public static String getCommonParams() {
        // Starts with "&", so the url must already have begun its query with "?".
        return "&" + AppConfigHelper.buildQueryString(null);
    }

    public static String buildParams() {
        return getCommonParams();
    }

    public static String getUrlSuffix() {
        return getCommonParams();
    }

    /** Path and query of the course-selection page, relative to the base url. */
    public static String getUserParam() {
        // Unlike getCommonParams, this one opens the query itself with "?".
        return "view/IM/selectCourse.html?" + AppConfigHelper.buildQueryString(null);
    }

    /** The friend stored locally under this id, or null. */
    public static Friend findFriend(String id) {
        // A null or empty id returns null without a database query.
        return TextUtils.isEmpty(id) ? null : DbTools.getFriendHelper().query(id);
    }

    public static Friend getFriend(String id) {
        return findFriend(id);
    }
}
