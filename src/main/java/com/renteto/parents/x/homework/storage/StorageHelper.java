/*
 * Static entry point to the StorageManager singleton; init sets its root directory and must come
 * first, because every path is built from that root.
 */
package com.renteto.parents.x.homework.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class StorageHelper {

    public static void init(Context context, String externalPath) {
        StorageManager.getInstance().init(context, externalPath);
    }

    public static String getFilePath(String fileName, MediaType mediaType) {
        String filePath = StorageManager.getInstance().getFilePath(fileName, mediaType);
        // An empty path becomes null; otherwise the parent directory is created so the caller can
        // write the file right away.
        if (TextUtils.isEmpty(filePath)) {
            filePath = null;
        } else {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }

        return filePath;
    }

    public static String getExistingFilePath(String adId, MediaType mediaType) {
        return StorageManager.getInstance().getExistingFilePath(adId, mediaType);
    }
}
