/*
 * Runs on each campus-city response and, on success, swaps the stored city table for the server's
 * list.
 */
package com.renteto.parents.api.rx.action;

import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.response.CampusCityResponse;

import rx.functions.Action1;

/**
 * Replaces the stored campus cities with the ones the server lists.
 */
public class CampusCityResponseHandler implements Action1<CampusCityResponse> {
    @Override
    public void call(CampusCityResponse response) {
        // A failed or empty response leaves the stored cities untouched.
        if (!response.status || response.result == null || response.result.data == null) return;
        // Clearing first drops cities the server no longer lists, which insertOrReplace alone
        // would keep.
        DbCoreManager.getDaoSession().getCampusCityDao().deleteAll();
        DbCoreManager.getDaoSession().getCampusCityDao().insertOrReplaceInTx(response.result.data);
    }
}
