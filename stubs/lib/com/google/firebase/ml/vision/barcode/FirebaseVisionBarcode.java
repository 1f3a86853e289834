// Part of the firebase-ml-vision stand-in (see com/google/firebase/ml/vision/FirebaseVision.java).
package com.google.firebase.ml.vision.barcode;

/**
 * Holds only the raw value, unlike the library's barcode.
 */
public class FirebaseVisionBarcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    public FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
