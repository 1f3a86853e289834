/*
 * Receives SMS Retriever broadcasts and passes the outcome to a single listener. The listener
 * lives in the companion object, so it is shared by every receiver instance the system creates. A
 * success status delivers the message text, a timeout calls onTimeout, and any other status is
 * ignored.
 */
package kz.velreno.device.smsreader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private var activeListener: SmsCodeListener? = null

        fun bindListener(listener: SmsCodeListener) {
            activeListener = listener
            Timber.d("bindListener")
        }

        /**
         * Clears the listener only when it is the same instance, so a late unbind from an old
         * owner does not drop a newer listener.
         */
        fun unbindListener(listener: SmsCodeListener) {
            Timber.d("unbindListener")
            if (activeListener === listener)
                activeListener = null
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            (extras?.get(SmsRetriever.EXTRA_STATUS) as? Status)
                ?.apply {
                    if (statusCode == CommonStatusCodes.SUCCESS) {
                        val message = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        activeListener?.onCodeReceived(message)

                    } else if (statusCode == CommonStatusCodes.TIMEOUT) {
                        activeListener?.onTimeout()
                    }
                }
        }
    }

    interface SmsCodeListener {
        fun onCodeReceived(message: String)
        fun onTimeout()
    }
}
