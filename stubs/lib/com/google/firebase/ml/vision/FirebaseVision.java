// Stand-in for firebase-ml-vision (com.google.firebase.ml.vision, not served by Maven here): barcode detection
// as qr/detector/FirebaseQrDetector.kt calls it. Detection hands on to ZXing (com.google.zxing, served), which
// decodes the QR codes in real frames.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        return new FirebaseVisionBarcodeDetector(options);
    }
}
