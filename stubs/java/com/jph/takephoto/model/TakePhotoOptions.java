// Stand-in for the TakePhoto library's TakePhotoOptions (com.jph.takephoto; no registry serves it).
package com.jph.takephoto.model;

public class TakePhotoOptions {
    public boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
