/*
 * Builds one DAO per entity on a shared database. For each DAO class the constructor takes the
 * template config that DaoMaster registered, clones it and gives the clone an identity scope of
 * the requested type. It then registers the DAO under its entity class so the session's generic
 * entity methods can find it. The cloned configs are kept so clear can empty every scope in one
 * pass.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One DAO per entity, sharing the database and, per DAO, an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Holds this session's config clones in construction order; clear walks this list.
     */
    private final List<DaoConfig> configs = new ArrayList<>();
    private final CampusCityDao campusCityDao;
    private final CategoryDao categoryDao;
    private final CityDao cityDao;
    private final FriendDao friendDao;
    private final GroupMemberDao groupMemberDao;
    private final GroupsDao groupsDao;
    private final ParentDao parentDao;
    private final RongTokenDao rongTokenDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TokenDao tokenDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Passing this gives each DAO a reference to the session that owns it.
        campusCityDao = register(CampusCity.class, new CampusCityDao(config(daoConfigMap, CampusCityDao.class, type), this));
        categoryDao = register(Category.class, new CategoryDao(config(daoConfigMap, CategoryDao.class, type), this));
        cityDao = register(City.class, new CityDao(config(daoConfigMap, CityDao.class, type), this));
        friendDao = register(Friend.class, new FriendDao(config(daoConfigMap, FriendDao.class, type), this));
        groupMemberDao = register(GroupMember.class, new GroupMemberDao(config(daoConfigMap, GroupMemberDao.class, type), this));
        groupsDao = register(Groups.class, new GroupsDao(config(daoConfigMap, GroupsDao.class, type), this));
        parentDao = register(Parent.class, new ParentDao(config(daoConfigMap, ParentDao.class, type), this));
        rongTokenDao = register(RongToken.class, new RongTokenDao(config(daoConfigMap, RongTokenDao.class, type), this));
        searchHistoryDao = register(SearchHistory.class, new SearchHistoryDao(config(daoConfigMap, SearchHistoryDao.class, type), this));
        tokenDao = register(Token.class, new TokenDao(config(daoConfigMap, TokenDao.class, type), this));
        userDao = register(User.class, new UserDao(config(daoConfigMap, UserDao.class, type), this));
    }

    private DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the scope private to this session; calling initIdentityScope on the
        // master's own config would make every session built from that master share one cache. If
        // daoClass was never registered in DaoMaster, get returns null and clone throws a
        // NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        configs.add(config);
        return config;
    }

    private <T, D extends AbstractDao<T, ?>> D register(Class<T> entityClass, D dao) {
        // Maps the entity class to its DAO inside AbstractDaoSession; returning the DAO lets the
        // constructor assign the typed field in one expression.
        registerDao(entityClass, dao);
        return dao;
    }

    /** Forgets the entities the identity scopes hold. */
    public void clear() {
        // Only the scopes this session created are cleared; rows in the database are untouched.
        for (DaoConfig config : configs) config.clearIdentityScope();
    }

    public CampusCityDao getCampusCityDao() { return campusCityDao; }
    public CategoryDao getCategoryDao() { return categoryDao; }
    public CityDao getCityDao() { return cityDao; }
    public FriendDao getFriendDao() { return friendDao; }
    public GroupMemberDao getGroupMemberDao() { return groupMemberDao; }
    public GroupsDao getGroupsDao() { return groupsDao; }
    public ParentDao getParentDao() { return parentDao; }
    public RongTokenDao getRongTokenDao() { return rongTokenDao; }
    public SearchHistoryDao getSearchHistoryDao() { return searchHistoryDao; }
    public TokenDao getTokenDao() { return tokenDao; }
    public UserDao getUserDao() { return userDao; }
}
