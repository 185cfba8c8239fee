/*
 * Keeps one lazily created instance holding a root directory, under which a subdirectory named by
 * each MediaType's getDirName is made. init chooses the root, falling back to a default under
 * external storage, then creates every type directory and a .nomedia file. Paths are plain
 * concatenations of root, type directory name and file name, e.g. root "/r/", name "img/" and file
 * "a.jpg" give "/r/img/a.jpg".
 */
package com.renteto.parents.x.homework.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;

class StorageManager {

    private static StorageManager instance = null;

    protected static String NOMEDIA_NAME = ".nomedia";

    private StorageManager() {
    }

    private String rootPath = null;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }

        return instance;
    }

    public void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The given path is kept only if it exists as a non-file after mkdirs, and it gets a
            // trailing slash so names can be appended directly.
            if (file.exists() && !file.isFile()) {
                this.rootPath = rootPath;
                if (!this.rootPath.endsWith("/")) {
                    this.rootPath = this.rootPath + "/";
                }
            }
        }

        // rootPath survives earlier calls, so the default is used only when neither this nor a
        // previous init produced a root.
        if (TextUtils.isEmpty(this.rootPath)) {
            setDefaultRootPath(context);
        }
        createStorageDirs();
    }

    private void setDefaultRootPath(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getPath())
                .append("/Android/data/").append(context.getPackageName()).append("/");
        rootPath = builder.toString();
    }

    private void createStorageDirs() {
        boolean shouldCreateNoMediaFile = true;
        File rootPathFile = new File(rootPath);
        // A regular file at the root is deleted so the type directories can be created beneath it.
        if (rootPathFile.exists() && !rootPathFile.isDirectory()) {
            rootPathFile.delete();
        }

        MediaType[] mediaTypes = MediaType.values();

        // The .nomedia file is only written when every type directory exists
        for (MediaType mediaType : mediaTypes) {
            // The non-short-circuit &= still attempts every directory after an earlier one fails.
            shouldCreateNoMediaFile &= ensureDirectory(rootPath + mediaType.getDirName());
        }

        if (shouldCreateNoMediaFile) {
            createNoMediaFile(rootPath);
        }
    }

    private boolean ensureDirectory(String path) {
        File directory = new File(path);
        boolean exists = directory.exists();
        if (!exists) {
            exists = directory.mkdirs();
        }

        return exists;
    }

    private void createNoMediaFile(String path) {
        File noMediaFile = new File(path + "/" + NOMEDIA_NAME);
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public String getFilePath(String fileName, MediaType mediaType) {
        return buildPath(fileName, mediaType, false, false);
    }

    private String buildPath(String fileName, MediaType mediaType, boolean onlyDir, boolean shouldBeExistent) {
        String dirPath = getTypeDirPath(mediaType);
        StringBuilder builder = new StringBuilder(dirPath);
        if (!onlyDir) {
            builder.append(fileName);
        }

        String filePath = builder.toString();
        if (shouldBeExistent) {
            File file = new File(filePath);
            // A file lookup that finds a directory, or a directory lookup that finds a file,
            // counts as missing and yields an empty string.
            if (!file.exists() || onlyDir && !file.isDirectory() || !onlyDir && file.isDirectory()) {
                filePath = "";
            }
        }

        return filePath;
    }

    public String getTypeDirPath(MediaType file) {
        return rootPath + file.getDirName();
    }

    public String getExistingFilePath(String fileName, MediaType mediaType) {
        // An empty name returns an empty string without touching the disk.
        return TextUtils.isEmpty(fileName)?"":buildPath(fileName, mediaType, false, true);
    }
}
