// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib; the served releases are
// AndroidX builds with another API): one picked file. Sorting puts images before videos before audio.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

public class LocalMedia implements Comparable<LocalMedia> {
    private final String path;
    private final String pictureType;
    private final long duration;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path, long duration, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return PictureMimeType.pictureToVideo(pictureType);
    }

    public int getMediaType() {
        return getMimeType();
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Cut and compressed are read from whether the path is set, where PictureSelector's LocalMedia
     * keeps them as separate flags with their own setters.
     */
    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public int compareTo(LocalMedia other) {
        return getMimeType() - other.getMimeType();
    }
}
