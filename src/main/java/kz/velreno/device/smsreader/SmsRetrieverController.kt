/*
 * Provides SMS codes through the Play services SMS Retriever. getCodes registers the broadcast
 * receiver, starts retrieval and returns a processor that the receiver's listener callback feeds.
 * This controller is bound as the listener only after the retriever task succeeds. stop unbinds
 * and unregisters, and onDestroy calls it. Two flags make registration and start idempotent.
 */
package kz.velreno.device.smsreader

import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import kz.velreno.util.ValueHolder
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.ViewLifecycle
import timber.log.Timber
import java.util.regex.Pattern

class SmsRetrieverController(private val activity: BaseActivity) :
    SmsCodeSource,
    SmsBroadcastReceiver.SmsCodeListener,
    ViewLifecycle {

    private val smsReceiver by lazy { SmsBroadcastReceiver() }
    private val smsRetrieverClient = SmsRetriever.getClient(activity)

    /**
     * A PublishProcessor sends only to current subscribers, so a code received before anyone
     * subscribes is lost.
     */
    private val codeSubject = PublishProcessor.create<ValueHolder<String>>()

    private var receiverRegistered = false
    private var retrievalStarted = false

    private fun registerSmsReceiver() {
        if (!receiverRegistered) {
            // Passing SEND_PERMISSION means only broadcasters holding that permission can reach
            // this receiver.
            activity.registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
            receiverRegistered = true
        }
    }

    private fun unregisterSmsReceiver() {
        if (receiverRegistered) {
            try {
                activity.unregisterReceiver(smsReceiver)
            } catch (ignore: IllegalArgumentException) {}
            receiverRegistered = false
        }
    }

    override fun getCodes(): Flowable<ValueHolder<String>> {
        registerSmsReceiver()
        start()

        return codeSubject
    }

    override fun start() {
        if (!retrievalStarted) {
            registerSmsReceiver()
            smsRetrieverClient.startSmsRetriever()
                .addOnSuccessListener { if (retrievalStarted) SmsBroadcastReceiver.bindListener(this) }
                .addOnFailureListener {
                    Timber.e(it, "Failed to start SMS retriever")
                    unregisterSmsReceiver()
                    retrievalStarted = false
                }

            // The flag is set synchronously, before either callback can run, so a second start()
            // in the meantime does not start another retriever.
            retrievalStarted = true
        }
    }

    override fun onDestroy() {
        stop()
    }

    override fun stop() {
        SmsBroadcastReceiver.unbindListener(this)
        unregisterSmsReceiver()
        retrievalStarted = false
    }

    override fun onCodeReceived(message: String) {
        // The message is used only if it contains the fixed marker, in any letter case.
        if (Pattern.compile("(?i)ACMEAPP(?i)").matcher(message).find()) {
            // The last four-digit group in the message is taken as the code
            val codeMatcher = Pattern.compile("[0-9]{4}").matcher(message)
            // If there is no four-digit group, an empty string is emitted; for "code 1234 ref
            // 5678" the loop ends with 5678.
            var code = ""
            while (codeMatcher.find())
                code = codeMatcher.group()
            codeSubject.onNext(ValueHolder(code))
        }

        // Cleared after any message, matching or not, so the next start() requests retrieval
        // again; the listener binding is left as it is.
        retrievalStarted = false
    }

    /**
     * A timeout is only logged: retrievalStarted stays true, so start() will not restart retrieval
     * until stop() runs.
     */
    override fun onTimeout() {
        Timber.d("Sms Code Timeout")
    }
}
