// Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib; the served releases are
// AndroidX builds with another API). Picking and capture go to the system's chooser and camera
// (PictureSelectionModel.forResult); previews and players to the system's viewer for the file's type.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The style of the library's own preview screen, which the system viewer has not. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** The media picked or captured for the last forResult; empty when nothing came back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list comes from the model that last called forResult, not from the Intent's extras
        // as in the library. A later forResult replaces that model, and each call copies and
        // processes the files again.
        PictureSelectionModel last = PictureSelectionModel.last;
        return last == null ? new ArrayList<LocalMedia>() : last.collect(data);
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
