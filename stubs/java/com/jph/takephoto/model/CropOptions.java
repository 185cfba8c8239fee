// Stand-in for the TakePhoto library's CropOptions (com.jph.takephoto; no registry serves it).
package com.jph.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    public int outputX;
    public int outputY;
    public boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
