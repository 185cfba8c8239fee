// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib; the served releases
// are AndroidX builds with another API). forResult opens the system's chooser (gallery) or camera for
// the media kind; collect() turns what comes back into LocalMedia: content is copied to the cache,
// images are cropped to the aspect ratio when crop is on and compressed when compress is on (files
// under minimumCompressSize KB keep their own path as the compressed one), and the list is capped at
// the selection limit. Options of the library's own picking screens, which the system's have not,
// are accepted and change nothing.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    /**
     * The model of the most recent forResult call, which obtainMultipleResult reads back;
     * PictureSelector instead carries the picked list in the result Intent's extras, so here a
     * second forResult from any selector before the result is read replaces the model whose
     * options and camera file collect uses.
     */
    static PictureSelectionModel last;
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop;
    private boolean compress;
    private int aspectX, aspectY;
    private int minimumCompressSize = 100;
    private int videoQuality = 1;
    private int recordVideoSecond;
    private File cameraFile;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean show) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoom) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { enableCrop = enable; return this; }
    public PictureSelectionModel compress(boolean enable) { compress = enable; return this; }
    public PictureSelectionModel synOrAsy(boolean sync) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean gif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel openClickSound(boolean sound) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelectionModel previewEggs(boolean eggs) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }
    public PictureSelectionModel videoQuality(int quality) { videoQuality = quality; return this; }
    public PictureSelectionModel recordVideoSecond(int seconds) { recordVideoSecond = seconds; return this; }
    public PictureSelectionModel videoMaxSecond(int seconds) { return this; }

    public void forResult(int requestCode) {
        last = this;
        Intent intent;
        if (camera) {
            boolean video = mimeType == PictureConfig.TYPE_VIDEO;
            cameraFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                    "picture/" + (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            cameraFile.getParentFile().mkdirs();
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            if (video) intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality).putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(typeFilter())
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    List<LocalMedia> collect(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (camera && cameraFile != null && cameraFile.length() > 0) uris.add(Uri.fromFile(cameraFile));
        else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) uris.add(data.getData());
        int limit = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && result.size() < limit; i++) {
            try {
                result.add(toMedia(uris.get(i), i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private String typeFilter() {
        return mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : mimeType == PictureConfig.TYPE_VIDEO ? "video/*"
                : mimeType == PictureConfig.TYPE_AUDIO ? "audio/*" : "*/*";
    }

    private LocalMedia toMedia(Uri uri, int index) throws Exception {
        String type = "content".equals(uri.getScheme()) ? activity.getContentResolver().getType(uri) : null;
        if (type == null) type = mimeType == PictureConfig.TYPE_VIDEO ? "video/mp4" : mimeType == PictureConfig.TYPE_AUDIO ? "audio/mpeg" : "image/jpeg";
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copy(uri, index);
        if (PictureMimeType.pictureToVideo(type) != PictureConfig.TYPE_IMAGE) return new LocalMedia(file.getPath(), duration(file), type);
        LocalMedia media = new LocalMedia(file.getPath(), 0, type);
        File image = file;
        // Cropping is a centred cut to the aspect ratio with no crop screen, where PictureSelector
        // lets the user crop through uCrop; for a 4000x3000 image at 1:1, cw = min(4000, 3000) =
        // 3000 and ch = min(3000, 4000) = 3000, cut from x 500, y 0.
        if (enableCrop && aspectX > 0 && aspectY > 0) {
            Bitmap source = BitmapFactory.decodeFile(file.getPath());
            int w = source.getWidth(), h = source.getHeight();
            int cw = Math.max(1, Math.min(w, h * aspectX / aspectY)), ch = Math.max(1, Math.min(h, w * aspectY / aspectX));
            image = write(Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch), 100, "CUT_" + index);
            media.setCutPath(image.getPath());
        }
        if (compress) {
            if (image.length() <= minimumCompressSize * 1024L) media.setCompressPath(image.getPath());
            else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(image.getPath(), options);
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                media.setCompressPath(write(BitmapFactory.decodeFile(image.getPath(), options), 60, "CMP_" + index).getPath());
            }
        }
        return media;
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private File cacheFile(String name) {
        File file = new File(activity.getCacheDir(), "picture/" + System.currentTimeMillis() + "_" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    private File copy(Uri uri, int index) throws Exception {
        File file = cacheFile(String.valueOf(index) + "_" + uri.getLastPathSegment());
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private File write(Bitmap bitmap, int quality, String name) throws Exception {
        File file = cacheFile(name + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        return file;
    }
}
