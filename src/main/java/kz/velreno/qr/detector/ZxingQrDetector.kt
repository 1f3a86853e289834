/*
 * Decodes a QR code from a camera frame with ZXing, reading only the luminance plane of the YUV
 * bytes over the full width and height.
 */
package kz.velreno.qr.detector

import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import io.reactivex.Single
import kz.velreno.common.extensions.onErrorSafely
import kz.velreno.common.extensions.onSuccessSafely
import kz.velreno.util.ValueHolder
import kz.velreno.device.qrscanner.view.RawQrScan

class ZxingQrDetector {

    private val reader = com.google.zxing.qrcode.QRCodeReader()

    fun decode(imageBytes: ByteArray, width: Int, height: Int): Single<ValueHolder<RawQrScan?>> {
        return Single.create<ValueHolder<RawQrScan?>> { emitter ->
            timber.log.Timber.d("width: $width, height: $height")

            // The crop is the whole frame from offset 0,0, and false leaves the image unmirrored.
            val source = PlanarYUVLuminanceSource(imageBytes, width, height, 0, 0, width, height, false)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

            try {
                val result = reader.decode(binaryBitmap)
                val rawDataString = result?.text

                // Decoding runs synchronously, so the subscriber may have disposed before the
                // result is ready.
                if (!emitter.isDisposed) {
                    if(rawDataString != null) {
                        val rawDataHolder = ValueHolder<RawQrScan?>(RawQrScan(rawDataString))
                        emitter.onSuccess(rawDataHolder)
                    } else {
                        emitter.onSuccess(ValueHolder(null))
                    }
                }
            } catch (ex: NotFoundException) {
                onSuccessSafely(emitter, ValueHolder(null))
            } catch (ex: Exception) {
                ex.printStackTrace()
                onErrorSafely(emitter, ex)
            }
        }
    }

}
