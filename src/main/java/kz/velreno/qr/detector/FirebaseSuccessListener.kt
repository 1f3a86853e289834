package kz.velreno.qr.detector

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import io.reactivex.SingleEmitter
import kz.velreno.common.extensions.onSuccessSafely
import kz.velreno.util.ValueHolder
import kz.velreno.device.qrscanner.view.RawQrScan

/**
 * Turns the Firebase barcode list into one Rx result: the first barcode's raw value becomes a
 * RawQrScan, while no barcode or a barcode without a raw value gives an empty ValueHolder, so only
 * real errors fail the Single.
 */
internal class FirebaseSuccessListener(private val emitter: SingleEmitter<ValueHolder<RawQrScan?>>) :
    OnSuccessListener<List<FirebaseVisionBarcode>> {

    override fun onSuccess(barcodes: List<FirebaseVisionBarcode>) {
        // Barcodes after the first are ignored; an empty list yields null here.
        val barcode = barcodes.getOrNull(0)
        if (barcode != null) {
            val rawDataString = barcode.getRawValue()
            if (rawDataString != null) {
                val rawDataHolder = ValueHolder<RawQrScan?>(RawQrScan(rawDataString))
                onSuccessSafely(emitter, rawDataHolder)
            } else {
                onSuccessSafely(emitter, ValueHolder(null))
            }
        } else {
            onSuccessSafely(emitter, ValueHolder(null))
        }
    }

}
