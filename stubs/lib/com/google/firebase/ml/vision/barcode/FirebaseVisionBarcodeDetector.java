// Part of the firebase-ml-vision stand-in (see com/google/firebase/ml/vision/FirebaseVision.java): finds the QR
// code in the luminance plane of a frame with ZXing. The task completes at once; its listeners run on the main
// thread, as play-services tasks run them.
package com.google.firebase.ml.vision.barcode;

import android.graphics.ImageFormat;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionBarcodeDetector {

    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        FirebaseVisionImageMetadata metadata = image.getMetadata();
        int format = metadata.getFormat();
        // NV21 and YV12 both start with the full luminance plane.
        if (format != ImageFormat.NV21 && format != ImageFormat.YV12) {
            return Tasks.forException(new IllegalArgumentException("Unsupported image format " + format));
        }
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        byte[] bytes = image.getBytes();
        if (width <= 0 || height <= 0 || bytes.length < width * height) {
            return Tasks.forException(new IllegalArgumentException("Image of " + bytes.length
                    + " bytes does not hold " + width + "x" + height));
        }
        if ((options.getBarcodeFormats() & FirebaseVisionBarcode.FORMAT_QR_CODE) == 0) {
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        }
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return Tasks.forResult(Collections.singletonList(new FirebaseVisionBarcode(result.getText())));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        } catch (ReaderException e) {
            // A code was found but could not be read (checksum or format): no barcode in this frame.
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        }
    }
}
