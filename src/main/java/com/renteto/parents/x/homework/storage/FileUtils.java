/*
 * Static helpers for creating a file, checking that a path exists and saving a Bitmap as JPEG.
 * They report status through the return value instead of throwing: null or false on an empty path
 * or a failure.
 */
package com.renteto.parents.x.homework.storage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static File createFile(String filePath) {
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            File newFile = new File(filePath);
            if(!newFile.getParentFile().exists()){
                newFile.getParentFile().mkdirs();
            }
            try {
                // The file is returned whether createNewFile made it or it already existed; only
                // an IOException yields null, after any partly made file is removed.
                newFile.createNewFile();
                file = newFile;
            } catch (IOException e) {
                if (newFile != null && newFile.exists()) {
                    newFile.delete();
                }
            }
        }
        return file;
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, boolean shouldRecycleBitmap) {
        boolean result = false;
        if (bitmap != null && !TextUtils.isEmpty(filePath)) {
            BufferedOutputStream bufferStream = null;
            try {
                FileOutputStream fileStream = new FileOutputStream(filePath);
                bufferStream = new BufferedOutputStream(fileStream);
                // Encodes at JPEG quality 80 into the buffered stream; result becomes true once
                // compress returns, and the close in finally flushes the buffer to disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferStream);
                result = true;
            } catch (FileNotFoundException e) {
                result = false;
            } finally {
                if (bufferStream != null) {
                    try {
                        bufferStream.close();
                    } catch (IOException e) {
                    }
                }

                // Runs even when the file could not be opened, so with the flag set the caller
                // must not use the bitmap afterwards.
                if (shouldRecycleBitmap) {
                    bitmap.recycle();
                }
            }
        }
        return result;
    }
}
