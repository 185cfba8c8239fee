/*
 * Provides Rx observables over local data. Cities come from a GreenDAO table that is filled once
 * from the bundled cities.json asset. Search history comes from a DAO query. Categories come from
 * a files-dir cache, with a remote call as fallback. queryCities makes sure the city table is
 * populated before querying it by parent id and level. loadCategoriesWithCache uses the null
 * emitted by loadCachedCategories as its signal to call ParentApi.
 */
package com.renteto.parents.app.utils;

import android.util.Log;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.CityDao;
import com.renteto.parents.api.dao.Province;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;

public class DataRepository {
    /**
     * Observable.defer moves the count check and any import to subscription time, so each
     * subscription checks the table again.
     */
    public static Observable<List<City>> queryCities(final String parentId, final String level) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return importCitiesIfEmpty();
            }
        }).flatMap(new Func1<Boolean, Observable<List<City>>>() {
            @Override
            public Observable<List<City>> call(Boolean imported) {
                Observable<List<City>> result;
                // The flag is true both after a fresh import and when the table already had rows,
                // so both cases run the query.
                if (imported) {
                    QueryBuilder<City> whereClause = DbCoreManager.getDaoSession().getCityDao().queryBuilder();
                    List<City> cityList = whereClause.where(whereClause.and(CityDao.Properties.Parent_id.eq(parentId),
                            CityDao.Properties.Level.eq(level))).list();
                    result = Observable.just(cityList);
                } else {
                    // Only a failed import gets here, and it yields an empty list instead of an
                    // error.
                    result = Observable.just(new ArrayList<City>());
                }
                return result;
            }
        }).compose(RxTransformers.<List<City>>ioToMainTransformer());
    }

    /**
     * Flattens the province tree into one list, adding each province, then each of its level-1
     * cities, then each of their level-2 cities, and saves the list in one call. For example, 1
     * province with 2 cities of 3 districts each gives 1 + 2 + 6 = 9 rows. Any exception, such as
     * a missing asset, malformed JSON or a failed save, yields false.
     */
    private static Observable<Boolean> importCitiesIfEmpty() {
        Observable<Boolean> result;
        try {
            System.currentTimeMillis();
            if (DbCoreManager.getDaoSession().getCityDao().count() == 0) {
                InputStream in = ParentApplication.getApplication().getAssets().open("cities.json");
                InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                List<Province> provinces = new Gson().fromJson(builder.toString(), new TypeToken<ArrayList<Province>>() {
                }.getType());
                List<City> cities = new ArrayList<>();
                for (Province province : provinces) {
                    cities.add(province);
                    for (Province.Level1City level1City : province.child) {
                        cities.add(level1City);
                        for (Province.Level1City.Level2City level2City : level1City.child) {
                            cities.add(level2City);
                        }
                    }
                }
                DbTools.getCityHelper().save(cities);
                result = Observable.just(true);
            } else {
                result = Observable.just(true);
            }
        } catch (Exception e) {
            //Fail
            result = Observable.just(false);
        }
        return result;
    }

    /**
     * When isAll is true, returns every entry of the given type, newest first. Otherwise it also
     * requires LoginFlag "1" and a matching owner. The inner parameter shadows the outer isAll but
     * carries the same value.
     */
    public static Observable<List<SearchHistory>> querySearchHistory(final int type, final String owner, final boolean isAll) {
        return Observable.just(isAll).flatMap(new Func1<Boolean, Observable<List<SearchHistory>>>() {
            @Override
            public Observable<List<SearchHistory>> call(Boolean isAll) {
                QueryBuilder<SearchHistory> query = DbCoreManager.getDaoSession().getSearchHistoryDao().queryBuilder();
                return isAll ?
                        Observable.just(query.where(SearchHistoryDao.Properties.Type.eq(type)).orderDesc(SearchHistoryDao.Properties.CreatedTime).list()) :
                        Observable.just(query.where(query.and(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.LoginFlag.eq("1"),
                                SearchHistoryDao.Properties.Owner.eq(owner))).orderDesc(SearchHistoryDao.Properties.CreatedTime).list());
            }
        }).compose(RxTransformers.<List<SearchHistory>>ioToMainTransformer());
    }

    /**
     * A null from the cache means a miss or a read failure. In that case the categories are
     * fetched remotely with default-built parameters, otherwise the cached response is passed on.
     */
    public static Observable<CategoryResponse> loadCategoriesWithCache() {
        return loadCachedCategories().flatMap(new Func1<CategoryResponse, Observable<CategoryResponse>>() {
            @Override
            public Observable<CategoryResponse> call(CategoryResponse response) {
                Observable<CategoryResponse> result;
                if (response != null) {
                    Log.d("RxHelper", "From cached");
                    result = Observable.just(response);
                } else {
                    Log.d("RxHelper", "From remote");
                    result = ParentApi.getCategories(new CategoryParams.Builder().build());
                }
                return result;
            }
        });
    }

    /**
     * Emits one value: the parsed cached response, or null when the file is missing, empty,
     * unparseable or unreadable.
     */
    public static Observable<CategoryResponse> loadCachedCategories() {
        return Observable.create(new Observable.OnSubscribe<CategoryResponse>() {
            @Override
            public void call(Subscriber<? super CategoryResponse> subscriber) {
                File file = new File(ParentApplication.getApplication().getFilesDir(), "categories.json");
                if (file.exists() && file.length() != 0) {
                    try {
                        FileInputStream inputStream = new FileInputStream(file);
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                        BufferedReader reader = new BufferedReader(inputStreamReader);
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        CategoryResponse categoryResponse = new Gson().fromJson(stringBuilder.toString(), CategoryResponse.class);
                        if (categoryResponse != null) {
                            // The "offline" tag is how CategoryUtils.loadCategories tells a cache
                            // hit apart, so that it does not renew the cache time for it.
                            categoryResponse.code = "offline";
                            subscriber.onNext(categoryResponse);
                        } else {
                            subscriber.onNext(null);
                        }
                        reader.close();
                        inputStreamReader.close();
                        inputStream.close();
                    } catch (Exception e) {
                        // Any exception while reading or parsing is turned into a null emission,
                        // which leads loadCategoriesWithCache to the remote fetch.
                        subscriber.onNext(null);
                    }
                } else {
                    subscriber.onNext(null);
                }
            }
        }).compose(RxTransformers.<CategoryResponse>ioToMainTransformer());
    }
}
