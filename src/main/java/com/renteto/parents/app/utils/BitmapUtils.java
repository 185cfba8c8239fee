/*
 * Converts bitmaps to Base64 text and back: toBase64 compresses to JPEG at quality 70 and then
 * encodes, and fromBase64 decodes the text and builds the bitmap again.
 */
package com.renteto.parents.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Returns null for a null or recycled bitmap, or when an IOException occurs. The finally block
     * flushes and closes the stream a second time.
     */
    public static String toBase64(Bitmap image) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (image != null && !image.isRecycled()) {
                baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT adds line breaks to the output. fromBase64 decodes with the same
                // flag, so it accepts them.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. If the bytes are not a
     * decodable image, the result is whatever BitmapFactory returns for them.
     */
    public static Bitmap fromBase64(String base64String) {
        byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
