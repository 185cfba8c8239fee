/*
 * Opens the app database through the DaoMaster.OpenHelper base class and customises the upgrade
 * step. When the schema version rises, it passes a fixed list of ten DAO classes to the
 * MigrationHelper singleton, so those tables are carried into the new schema.
 */
package com.renteto.parents.api.dao.core;

import android.content.Context;

import com.renteto.parents.api.dao.CampusCityDao;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.CityDao;
import com.renteto.parents.api.dao.DaoMaster;
import com.renteto.parents.api.dao.FriendDao;
import com.renteto.parents.api.dao.GroupMemberDao;
import com.renteto.parents.api.dao.GroupsDao;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.RongTokenDao;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.TokenDao;

/**
 * @功能描述: 数据库升级
 */
public class DBOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The name is handed to the base helper as the database name.
     */
    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // Only an increase in version triggers migration. An equal or lower newVersion leaves the
        // database untouched here.
        if (newVersion > oldVersion) {
            // Only the DAO classes listed here are migrated. A new DAO whose table must survive an
            // upgrade has to be added to this list.
            MigrationHelper.getInstance().migrate(db,
                    CampusCityDao.class,
                    CategoryDao.class,
                    CityDao.class,
                    FriendDao.class,
                    GroupMemberDao.class,
                    GroupsDao.class,
                    ParentDao.class,
                    RongTokenDao.class,
                    SearchHistoryDao.class,
                    TokenDao.class);
        }
    }

}
