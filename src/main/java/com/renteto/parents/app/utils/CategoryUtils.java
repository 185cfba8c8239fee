/*
 * Loads the category tree through a local cache and finds where a category sits in that tree.
 * loadCategories clears the cache file and the category table when AppPreferences reports the
 * cache as expired, then delegates to DataRepository.loadCategoriesWithCache. It renews the cache
 * timestamp only for responses not tagged "offline", which are the ones that did not come from the
 * file. getCategoryPosition turns a Category into 1-based indices on up to three levels, using its
 * dash-separated level string. throttleTransformer is a reusable operator that lets only the first
 * item in each 500 ms window through.
 */
package com.renteto.parents.app.utils;

import android.text.TextUtils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 分类工具类
 */
public class CategoryUtils {

    /**
     * Example: items emitted at 0, 200 and 600 ms. The item at 0 passes and opens a 500 ms window,
     * the item at 200 is dropped, and the item at 600 passes.
     */
    public static <T> Observable.Transformer<T, T> throttleTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // 防抖(适用于高频时间的响应式、短时间内连续的发射的操作)
                return throttle(observable);
            }

            public Observable<T> throttle(Observable<T> observable) {
                return observable.throttleFirst(500, TimeUnit.MILLISECONDS);
            }
        };
    }
    /**
     * 加载分类列表
     */
    public static Observable<CategoryResponse> loadCategories() {
        // The expiry flag is read when loadCategories is called, not when the observable is
        // subscribed. A subscription made later still uses that earlier answer.
        return Observable.just(AppPreferences.isCategoriesCacheExpired())
                .flatMap(new Func1<Boolean, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(Boolean cacheExpired) {
                        if (cacheExpired) {
                            Logger.logger.info("RxExt", "remove local cached categories");
                            File file = new File(AppContext.application.getFilesDir(), "categories.json");
                            // If the file cannot be deleted now, deleteOnExit schedules its
                            // removal for when the VM exits.
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                            // The database copy of the categories is cleared along with the file,
                            // so the two cache stores stay in step.
                            DbTools.getCategoryHelper().deleteAll();
                        }
                        return DataRepository.loadCategoriesWithCache();
                    }
                })
                .flatMap(new Func1<CategoryResponse, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(CategoryResponse categoryResponse) {
                        // loadCachedCategories sets the code to "offline" on file hits, so only a
                        // remote fetch renews the timestamp. For example, an expired cache deletes
                        // the file, the data comes from the remote call, and the cache time is
                        // marked.
                        if (!"offline".equals(categoryResponse.code)) {
                            AppPreferences.markCategoriesCacheTime();
                        }
                        return Observable.just(categoryResponse);
                    }
                });
    }

    /**
     * @return 该Category对应列表中所处的位置
     */
    public static CategoryPopupWindow2.CategoryIndex getCategoryPosition(List<CategoryResponse.Result.Level0Category> categoryTree, Category category) {
        // Indices are 1-based. An empty CategoryIndex is returned when the category is null, the
        // tree is null or empty, the level is empty, or no match is found.
        CategoryPopupWindow2.CategoryIndex categoryIndex;
        if (category == null) {
            categoryIndex = new CategoryPopupWindow2.CategoryIndex();
        } else if (categoryTree == null || categoryTree.size() == 0) {
            categoryIndex = new CategoryPopupWindow2.CategoryIndex();
        } else {
            String level = category.getLevel();
            if (TextUtils.isEmpty(level)) {
                categoryIndex = new CategoryPopupWindow2.CategoryIndex();
            } else {
                // A level with no dash marks a top-level category, which is matched directly by
                // its id among the tree's roots.
                if (!level.contains("-")) {
                    for (int i = 0; i < categoryTree.size(); i++) {
                        CategoryResponse.Result.Level0Category level0Category = categoryTree.get(i);
                        if (level0Category.getId().equals(category.getId())) {
                            return new CategoryPopupWindow2.CategoryIndex(i + 1);
                        }
                    }
                } else {
                    // Two parts, for example "A-B": the first part is the id of the top-level
                    // parent, and the category's own id is searched among that parent's children.
                    // A match at top index 0 and child index 2 returns CategoryIndex(1, 3).
                    if (level.split("-").length == 2) {
                        for (int i = 0; i < categoryTree.size(); i++) {
                            CategoryResponse.Result.Level0Category level0Category = categoryTree.get(i);
                            if (level0Category.getId().equals(level.split("-")[0])) {
                                List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories = level0Category.child;
                                for (int j = 0; j < level1Categories.size(); j++) {
                                    CategoryResponse.Result.Level0Category.Level1Category level1Category = level1Categories.get(j);
                                    if (level1Category.getId().equals(category.getId())) {
                                        return new CategoryPopupWindow2.CategoryIndex(i + 1, j + 1);
                                    }
                                }
                            }
                        }
                    } else {
                        // Three or more parts: part 0 picks the top-level node, part 1 picks the
                        // second-level node, and the category's id is searched among that node's
                        // children. Any parts after the second are not used.
                        for (int i = 0; i < categoryTree.size(); i++) {
                            CategoryResponse.Result.Level0Category level0Category = categoryTree.get(i);
                            if (level0Category.getId().equals(level.split("-")[0])) {
                                List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories = level0Category.child;
                                for (int j = 0; j < level1Categories.size(); j++) {
                                    CategoryResponse.Result.Level0Category.Level1Category level1Category = level1Categories.get(j);
                                    if (level1Category.getId().equals(level.split("-")[1])) {
                                        List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories = level1Category.child;
                                        for (int n = 0; n < level2Categories.size(); n++) {
                                            CategoryResponse.Result.Level0Category.Level1Category.Level2Category level2Category = level2Categories.get(n);
                                            if (level2Category.getId().equals(category.getId())) {
                                                return new CategoryPopupWindow2.CategoryIndex(i + 1, j + 1, n + 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when none of the loops returned a match.
                categoryIndex = new CategoryPopupWindow2.CategoryIndex();
            }
        }
        return categoryIndex;
    }
}
