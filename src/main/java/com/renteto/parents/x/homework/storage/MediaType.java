package com.renteto.parents.x.homework.storage;

/**
 * Kinds of files kept under the storage root, each in a directory of its own; StorageManager creates
 * them all and appends the file name straight after getDirName(), so each name ends with "/".
 */
public enum MediaType {
    /**
     * Without the trailing "/", "image" and "a.jpg" would join as "imagea.jpg".
     */
    TYPE_IMAGE("image/"),
    TYPE_AUDIO("audio/");

    private final String dirName;

    MediaType(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
