// Stand-in for the TakePhoto library's TakePhotoImpl (com.jph.takephoto; no registry serves it).
// Capture goes to the system camera (ACTION_IMAGE_CAPTURE into the given file); on its result the
// photo is cropped to the crop options' output size (centre crop), then compressed to the compress
// config's longest edge and byte size, and the listener is told success, failure or cancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_CAPTURE = 1006;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putSerializable("takephoto.compressConfig", compressConfig);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // This stub ignores showCompressDialog, unlike TakePhoto, which shows a waiting dialog
        // while it compresses.
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image = new TImage(outPutUri.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginalPath());
        if (bitmap == null) {
            listener.takeFail(TResult.of(image), "the photo could not be read");
            return;
        }
        try {
            // This stub crops the centre at once to outputX by outputY with no crop screen, and it
            // never reads withOwnCrop, unlike TakePhoto, which opens the system's crop screen or
            // its own so the user can choose the area.
            if (cropOptions != null && cropOptions.outputX > 0 && cropOptions.outputY > 0) {
                bitmap = crop(bitmap, cropOptions.outputX, cropOptions.outputY);
                image.setOriginalPath(write(bitmap, 100, "crop").getPath());
            }
            if (compressConfig != null) {
                image.setCompressPath(compress(bitmap).getPath());
                if (!compressConfig.reserveRaw) new File(outPutUri.getPath()).delete();
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private static Bitmap crop(Bitmap source, int outX, int outY) {
        int w = source.getWidth(), h = source.getHeight();
        int cw = Math.min(w, h * outX / outY), ch = Math.min(h, w * outY / outX);
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        return Bitmap.createScaledBitmap(cut, outX, outY, true);
    }

    private File compress(Bitmap bitmap) throws IOException {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compressConfig.maxPixel > 0 && longest > compressConfig.maxPixel) {
            float scale = compressConfig.maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        while (quality > 10 && compressConfig.maxSize > 0 && encode(bitmap, quality).length > compressConfig.maxSize) quality -= 10;
        return write(bitmap, quality, "compress");
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private File write(Bitmap bitmap, int quality, String prefix) throws IOException {
        File file = new File(activity.getCacheDir(), "takephoto/" + prefix + "_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(encode(bitmap, quality));
        } finally {
            out.close();
        }
        return file;
    }
}
