/*
 * Reads, saves and deletes search-history rows for an owner, filtered or tagged by the public type
 * field. loadHistory passes the DataRepository query result straight to the view. saveHistory
 * builds a SearchHistory and stores it through DbTools. deleteHistory runs a greenDAO delete query
 * on the DAO session. Set type before calling these methods, because each one uses it.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.x.ui.homepage.view.SearchHistoryView;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索历史的Presenter
 */
public class SearchHistoryPresenter extends BaseMvpPresenter<SearchHistoryView> {
    /**
     * Category of history that each method works on. Callers set it directly, and it defaults to
     * 0.
     */
    public int type = 0;

    /**
     * 加载搜索历史
     */
    public void loadHistory(String owner) {
        addSubscription(
                DataRepository.querySearchHistory(type, owner, false)
                        .subscribe(new Action1<List<SearchHistory>>() {
                            @Override
                            public void call(List<SearchHistory> result) {
                                // The list goes to the view unchanged, with no filtering or
                                // sorting here.
                                getView().showSearchHistory(result);
                            }
                        }));
    }

    /**
     * 保存搜索历史
     *
     * @param condition
     */
    public void saveHistory(String id, String condition, String owner) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setCondition(condition);
        // Creation time in epoch milliseconds, taken when the record is saved.
        searchHistory.setCreatedTime(new Date().getTime());
        // Stored as 1 if the user is logged in when saving, otherwise 0.
        searchHistory.setLoginFlag(UserSession.isLoggedIn() ? 1 : 0);
        searchHistory.setOwner(owner);
        searchHistory.setType(type);
        // The id comes from the caller, so equal ids reach the helper's save as the same key.
        searchHistory.setId(id);
        try {
            // Save errors are caught and handed to ThrowableExtension.printStackTrace, so saving history never throws to the
            // caller.
            DbTools.getSearchHistoryHelper().save(searchHistory);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void deleteHistory(String owner) {
        // Deletes in the database every row that matches both type and owner. The
        // executeDeleteWithoutDetachingEntities call in greenDAO leaves any entities already
        // loaded in the session attached.
        DbCoreManager.getDaoSession().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Type.eq(Integer.valueOf(type)), SearchHistoryDao.Properties.Owner.eq(owner)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
