/*
 * Bridges a failed Firebase barcode task to RxJava by passing the task's exception and the emitter
 * to onErrorSafely, failing the Single that FirebaseQrDetector created.
 */
package kz.velreno.qr.detector

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter
import kz.velreno.common.extensions.onErrorSafely
import kz.velreno.util.ValueHolder
import kz.velreno.device.qrscanner.view.RawQrScan

internal class FirebaseFailureListener(private val emitter: SingleEmitter<ValueHolder<RawQrScan?>>) :
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        onErrorSafely(emitter, exception)
    }

}
