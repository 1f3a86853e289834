/*
 * Runs Firebase ML Vision barcode detection, limited to QR codes, on one NV21 camera frame and
 * exposes the asynchronous task as a Single. The detector is built once in init; if that throws,
 * the error is only logged and every detect call then fails, which FallbackQrDetector treats as
 * the cue to switch to ZXing. The task's outcome reaches the emitter through
 * FirebaseSuccessListener and FirebaseFailureListener.
 */
package kz.velreno.qr.detector

import android.graphics.ImageFormat
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import io.reactivex.Single
import kz.velreno.common.extensions.onErrorSafely
import kz.velreno.util.ValueHolder
import kz.velreno.device.qrscanner.view.RawQrScan

class FirebaseQrDetector {

    private var detector: FirebaseVisionBarcodeDetector? = null

    init {
        try {
            val options = FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                .build()
            detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

    fun detect(imageBytes: ByteArray, previewWidth: Int, previewHeight: Int): Single<ValueHolder<RawQrScan?>> {
        return Single.create<ValueHolder<RawQrScan?>> { emitter ->
            val barcodeDetector = detector
            if (barcodeDetector == null) {
                onErrorSafely(emitter, RuntimeException("Firebase vision barcode detector was not initialized"))
                return@create
            }

            // The metadata is all Firebase has to read the raw bytes, so they must be NV21 and
            // match these sizes; a 640 by 480 NV21 frame is 460800 bytes.
            val metadata = FirebaseVisionImageMetadata.Builder()
                .setFormat(ImageFormat.NV21)
                .setWidth(previewWidth)
                .setHeight(previewHeight)
                .build()

            val visionImage = FirebaseVisionImage.fromByteArray(imageBytes, metadata)
            val result = barcodeDetector.detectInImage(visionImage)

            result.addOnSuccessListener(FirebaseSuccessListener(emitter))
            result.addOnFailureListener(FirebaseFailureListener(emitter))
        }
    }

}
