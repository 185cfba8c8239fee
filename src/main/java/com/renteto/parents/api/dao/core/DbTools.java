/*
 * Gives static, lazily built access to one helper object per entity type. Each public getter
 * checks its static field. On the first call it builds the helper from a DAO taken from
 * DbCoreManager.getDaoSession(), and after that it returns the same instance. A helper keeps the
 * DAO it was built with, so it does not pick up a session obtained later. The session must
 * therefore be available before the first call to any getter.
 */
package com.renteto.parents.api.dao.core;

import com.renteto.parents.api.dao.CampusCityDao;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.CityDao;
import com.renteto.parents.api.dao.FriendDao;
import com.renteto.parents.api.dao.GroupMemberDao;
import com.renteto.parents.api.dao.GroupsDao;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.TokenDao;
import com.renteto.parents.api.dao.UserDao;
import com.renteto.parents.api.dao.utils.CampusCityHelper;
import com.renteto.parents.api.dao.utils.CategoryHelper;
import com.renteto.parents.api.dao.utils.CityHelper;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.dao.utils.GroupMemberHelper;
import com.renteto.parents.api.dao.utils.GroupsHelper;
import com.renteto.parents.api.dao.utils.ParentHelper;
import com.renteto.parents.api.dao.utils.SearchHistoryHelper;
import com.renteto.parents.api.dao.utils.TokenHelper;
import com.renteto.parents.api.dao.utils.UsersHelper;

public class DbTools {

    /**
     * Each of these fields stays null until its getter is first called, then holds that helper for
     * as long as the class stays loaded.
     */
    private static CategoryHelper sCategoryHelper;
    private static UsersHelper sUsersHelper;
    private static TokenHelper sTokenHelper;
    private static CampusCityHelper sCampusHelper;
    private static ParentHelper sParentHelper;
    private static FriendHelper sFriendHelper;
    private static CityHelper sCityHelper;
    private static GroupsHelper groupsHelper;
    private static GroupMemberHelper gmHelper;
    private static SearchHistoryHelper sHistoryHelper;

    /**
     * Each DAO accessor asks the current session for its DAO. It runs only when the matching
     * helper is first built.
     */
    private static SearchHistoryDao getSearchHistoryDao() {
        return DbCoreManager.getDaoSession().getSearchHistoryDao();
    }

    private static CategoryDao getCategoryDao() {
        return DbCoreManager.getDaoSession().getCategoryDao();
    }

    private static TokenDao getTokenDao() {
        return DbCoreManager.getDaoSession().getTokenDao();
    }

    private static CampusCityDao getCampusCityDao() {
        return DbCoreManager.getDaoSession().getCampusCityDao();
    }

    private static ParentDao getParentDao() {
        return DbCoreManager.getDaoSession().getParentDao();
    }

    private static FriendDao getFriendDao() {
        return DbCoreManager.getDaoSession().getFriendDao();
    }

    private static UserDao getUserDao() {
        return DbCoreManager.getDaoSession().getUserDao();
    }

    private static CityDao getCityDao() {
        return DbCoreManager.getDaoSession().getCityDao();
    }

    private static GroupMemberDao getGroupMemberDao() {
        return DbCoreManager.getDaoSession().getGroupMemberDao();
    }

    private static GroupsDao getGroupsDao() {
        return DbCoreManager.getDaoSession().getGroupsDao();
    }

    /**
     * 获取SearchHistoryHelper
     */
    public static SearchHistoryHelper getSearchHistoryHelper(){
        // The null check makes creation happen once per field. Later calls skip
        // getSearchHistoryDao entirely.
        if(sHistoryHelper == null){
            sHistoryHelper = new SearchHistoryHelper(getSearchHistoryDao());
        }
        return sHistoryHelper;
    }

    /**
     * 获取CategoryHelper
     */
    public static CategoryHelper getCategoryHelper(){
        if(sCategoryHelper == null){
            sCategoryHelper = new CategoryHelper(getCategoryDao());
        }
        return sCategoryHelper;
    }

    /**
     * Wraps TokenDao, whose table has no key, in a helper built once on first use.
     */
    public static TokenHelper getTokenHelper(){
        if(sTokenHelper == null){
            sTokenHelper = new TokenHelper(getTokenDao());
        }
        return sTokenHelper;
    }

    public static CampusCityHelper getCampusCityHelper(){
        if(sCampusHelper == null){
            sCampusHelper = new CampusCityHelper(getCampusCityDao());
        }
        return sCampusHelper;
    }

    /**
     * Same lazy pattern, written as a one-line check.
     */
    public static GroupMemberHelper getGroupMemberHelper() {
        if (gmHelper == null) gmHelper = new GroupMemberHelper(getGroupMemberDao());
        return gmHelper;
    }

    /**
     * Built from GroupsDao the first time it is requested and cached in groupsHelper.
     */
    public static GroupsHelper getGroupsHelper() {
        if (groupsHelper == null) groupsHelper = new GroupsHelper(getGroupsDao());
        return groupsHelper;
    }

    /**
     * Same lazy pattern, caching the helper in sCityHelper.
     */
    public static CityHelper getCityHelper() {
        if (sCityHelper == null) sCityHelper = new CityHelper(getCityDao());
        return sCityHelper;
    }

    /**
     * Same lazy pattern, caching the helper in sFriendHelper.
     */
    public static FriendHelper getFriendHelper(){
        if(sFriendHelper == null){
            sFriendHelper = new FriendHelper(getFriendDao());
        }
        return sFriendHelper;
    }

    /**
     * Wraps UserDao, whose key is the phone column, and caches the helper in sUsersHelper.
     */
    public static UsersHelper getUsersHelper(){
        if (sUsersHelper == null) {
            sUsersHelper = new UsersHelper(getUserDao());
        }
        return sUsersHelper;
    }

    /**
     * Same lazy pattern for ParentDao, caching the helper in sParentHelper.
     */
    public static ParentHelper getParentHelper(){
        if (sParentHelper == null) {
            sParentHelper = new ParentHelper(getParentDao());
        }
        return sParentHelper;
    }



}
