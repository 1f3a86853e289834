/*
 * Decodes a camera frame into an optional QR scan by trying the Firebase detector first and
 * switching to ZXing for good once Firebase fails. The switch is one flag shared by every later
 * call on the same instance.
 */
package kz.velreno.qr.detector

import io.reactivex.Single
import kz.velreno.common.extensions.scheduleOnComputation
import kz.velreno.util.ValueHolder
import kz.velreno.device.qrscanner.view.RawQrScan

class FallbackQrDetector {

    private var useFallback = false

    private val firebaseVisionQrDetector = FirebaseQrDetector()
    private val zxingDetector = ZxingQrDetector()

    private fun detectWithZxing(imageBytes: ByteArray, w: Int, h: Int): Single<ValueHolder<RawQrScan?>> {
        return zxingDetector.decode(imageBytes, w, h).scheduleOnComputation()
    }

    fun detect(imageBytes: ByteArray, w: Int, h: Int): Single<ValueHolder<RawQrScan?>> {
        if (!useFallback) {
            // After the first Firebase failure every further frame goes to ZXing
            return firebaseVisionQrDetector.detect(imageBytes, w, h).onErrorResumeNext {
                // The flag is set before this same frame is retried with ZXing, so the frame that
                // failed still gets a result.
                useFallback = true
                detectWithZxing(imageBytes, w, h)
            }
        } else {
            return detectWithZxing(imageBytes, w, h)
        }
    }

}
