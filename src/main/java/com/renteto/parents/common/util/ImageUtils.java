/*
 * Resolves storage paths and writes bitmaps as PNG files. saveBitmap builds a file name from
 * DateUtils2's timestamp format and writes compressToPng's bytes into it. It then broadcasts a
 * media scan request for the new file.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ImageUtils {
    private static int sequence = 0;

    public static String getExternalStoragePath() {
        File external = null;
        // The external directory is looked up only when the storage state reads as mounted.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            external = Environment.getExternalStorageDirectory();
        }
        return external.toString();
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Gives the camera folder under the primary external storage root.
     */
    public static String getCameraDirectory() {
        return getExternalStoragePath() + "/DCIM/Camera";
    }

    /**
     * Names the file by the current second, so two saves within the same second overwrite each
     * other. On success a media-scan broadcast makes the file visible to galleries; every failure
     * is only reported through ThrowableExtension.printStackTrace.
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap, String path) {
        Date current = new Date();
        String directoryPath = path;
        // The pattern gives eight date digits, an underscore and six time digits. If formatDate
        // returns null, string concatenation makes the name "null.png".
        String filename = DateUtils2.formatDate(current, "yyyyMMdd_HHmmss") + ".png";
        // The directory must already exist: FileOutputStream does not create parent folders and
        // instead throws, which the catch below absorbs.
        File file = new File(directoryPath, filename);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(compressToPng(bitmap));
            fileOutputStream.close();
            // This action string asks the media scanner to index the single file given as the
            // intent's data.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);

            ToastUtils.error("已保存至" + path + "中");
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }
    }

    public static byte[] compressToPng(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored. The whole encoded image is held
        // in memory before it is returned.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
