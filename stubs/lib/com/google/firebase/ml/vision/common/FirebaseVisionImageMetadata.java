// Part of the firebase-ml-vision stand-in (see com/google/firebase/ml/vision/FirebaseVision.java).
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {

    private final int format;
    private final int width;
    private final int height;

    private FirebaseVisionImageMetadata(int format, int width, int height) {
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Unlike firebase-ml-vision's builder, this one has no rotation setter, so frames always carry
     * no rotation.
     */
    public static class Builder {
        private int format;
        private int width;
        private int height;

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(format, width, height);
        }
    }
}
