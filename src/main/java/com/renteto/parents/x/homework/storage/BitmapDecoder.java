/*
 * Opens the named file as a stream and decodes it with BitmapFactory; when the file is missing,
 * the exception is printed and a null stream is passed to the decoder.
 */
package com.renteto.parents.x.homework.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapDecoder {

    public static Bitmap decodeFile(String fileName) {
        FileInputStream ins = null;
        try {
            ins = new FileInputStream(fileName);
        } catch (FileNotFoundException exception) {
            ThrowableExtension.printStackTrace(exception);
        }
        return BitmapFactory.decodeStream(ins);
    }

}
