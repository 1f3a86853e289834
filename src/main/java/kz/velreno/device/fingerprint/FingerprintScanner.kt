package kz.velreno.device.fingerprint

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import io.reactivex.Observable

/**
 * The device's fingerprint sensor: whether there is one, whether a finger is enrolled, and the scans themselves.
 */
class FingerprintScanner(context: Context) {

    private val manager = FingerprintManagerCompat.from(context)

    /** One scan: a recognised finger, or one that was not (with the message to show, if any). */
    class Result(val success: Boolean, val errorResId: Int? = null)

    fun isAvailable(): Boolean = manager.isHardwareDetected

    fun isEnrolled(): Boolean = manager.hasEnrolledFingerprints()

    /**
     * Listens to the sensor while subscribed: each touch gives a Result; a sensor error (too many attempts, the
     * sensor taken away) ends the stream with the system's message. Disposing cancels the scan.
     */
    fun observe(): Observable<Result> = Observable.create { emitter ->
        val cancel = CancellationSignal()
        emitter.setCancellable { cancel.cancel() }
        manager.authenticate(null, 0, cancel, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                emitter.onNext(Result(true))
            }

            override fun onAuthenticationFailed() {
                emitter.onNext(Result(false))
            }

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                if (!cancel.isCanceled) {
                    emitter.tryOnError(RuntimeException(errString?.toString()))
                }
            }
        }, null)
    }
}
