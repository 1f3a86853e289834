// Part of the firebase-ml-vision stand-in (see com/google/firebase/ml/vision/FirebaseVision.java).
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    private final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public int getBarcodeFormats() {
        return barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats;

        /**
         * Takes one mask; the library's method takes more formats and ORs them.
         */
        public Builder setBarcodeFormats(int format) {
            barcodeFormats = format;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
