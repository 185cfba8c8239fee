/*
 * Measures and clears the app's cache, which is Glide's photo cache directory plus categories.json
 * in the files directory, using RxJava chains. Both chains expand each root into the entries to
 * process: a missing root yields nothing, a file yields itself, and a directory yields its direct
 * children. calculateCacheSize sums file lengths and reports a size label through
 * CacheSizeCallback. clearCache deletes each entry, updates the category preferences when
 * categories.json is reached, and then calls calculateCacheSize so the same callback receives the
 * size left. No scheduler is set, so the work runs on the calling thread before the method
 * returns.
 */
package com.renteto.parents.app.utils;

import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.bumptech.glide.Glide;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class CacheUtils {
    public static void calculateCacheSize(final CacheSizeCallback callback) {
        Observable.from(new File[]{Glide.getPhotoCacheDir(ParentApplication.getApplication())
                , new File(AppContext.application.getFilesDir(), "categories.json")}).flatMap(new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file) {
                return expandFile(file);
            }

            public Observable<File> expandFile(File file) {
                if (!file.exists()) {
                    return Observable.empty();
                }
                if (file.isFile()) {
                    return Observable.from(new File[]{file});
                } else {
                    // Only one level is listed; nested directories are dropped by the filter below
                    // rather than walked.
                    return Observable.from(file.listFiles());
                }
            }
        }).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                return isRegularFile(file);
            }

            private Boolean isRegularFile(File file) {
                return file.isFile();
            }
        }).map(new Func1<File, Long>() {
            @Override
            public Long call(File file) {
                return fileLength(file);
            }

            public Long fileLength(File file) {
                return file.length();
            }
        }).subscribe(new Observer<Long>() {
            private long totalSize = 0L;

            @Override
            public void onCompleted() {
                // Sizes use integer division. Example: 1536 bytes gives "1K", 3,500,000 bytes
                // gives "3M", and any total from 1 to 1023 bytes gives the fixed under-1K label.
                if (totalSize == 0) {
                    callback.onSizeCalculated("0.0M");
                } else if (totalSize < 1024) {
                    callback.onSizeCalculated("小于1K");
                } else if (totalSize < 1024L * 1024L) {
                    callback.onSizeCalculated(totalSize / 1024 + "K");
                } else {
                    callback.onSizeCalculated(totalSize / 1024 / 1024 + "M");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error in the chain reports "0.0M" rather than a partial sum.
                callback.onSizeCalculated("0.0M");
            }

            @Override
            public void onNext(Long size) {
                addSize(size);
            }

            public void addSize(Long size) {
                totalSize += size;
            }
        });
    }


    public static void clearCache(final CacheSizeCallback callback) {
        Observable.from(new File[]{Glide.getPhotoCacheDir(ParentApplication.getApplication())
                , new File(AppContext.application.getFilesDir(), "categories.json")}).flatMap(new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file) {
                return expandFile(file);
            }

            public Observable<File> expandFile(File file) {
                if (!file.exists()) {
                    return Observable.empty();
                }
                if (file.isFile()) {
                    return Observable.from(new File[]{file});
                } else {
                    return Observable.from(file.listFiles());
                }
            }
        }).doOnNext(new Action1<File>() {
            @Override
            public void call(File file) {
                deleteIfCategoryFile(file);
            }

            public void deleteIfCategoryFile(File file) {
                if (file.exists()) {
                    if (isCategoryFile(file)) {
                        // doOnNext runs before the subscriber's onNext, so these preference
                        // updates happen before categories.json is deleted.
                        AppPreferences.setReloadCategoriesFlag();
                        AppPreferences.clearCategoryUpdateTime();
                    }
                }
            }
        }).subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
                // Recalculates after clearing, so the callback receives the size that remains; the
                // same happens after an error.
                calculateCacheSize(callback);
            }

            @Override
            public void onError(Throwable e) {
                calculateCacheSize(callback);
            }

            @Override
            public void onNext(File file) {
                deleteFile(file);
            }

            public void deleteFile(File file) {
                if (!file.delete()) {
                    // An entry that cannot be removed now, such as a non-empty directory, is
                    // queued for removal when the JVM exits.
                    file.deleteOnExit();
                }
            }

        });
    }

    private static boolean isCategoryFile(File file) {
        boolean result = false;
        try {
            // Matches by file name alone, whatever directory the file is in.
            result = file.getName().equals("categories.json");
        } catch (Exception e) {
        }
        return result;
    }

    public interface CacheSizeCallback {
        /**
         * Receives the formatted size label, such as "0.0M", "12K" or "3M".
         */
        void onSizeCalculated(String sizeText);
    }

}
