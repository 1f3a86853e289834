/*
 * Implements MessageSharer with Android intents and always wraps them in a chooser, so the user
 * picks the app.
 */
package kz.velreno.sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kz.velreno.R

/**
 * Отправка текста через намерения.
 */
class IntentMessageSharer(private val mActivity: Activity) : MessageSharer {

    override fun sendSms(message: String, recipientPhoneNumber: String) {
        // The smsto scheme fills in the recipient, and sms_body carries the text for messaging
        // apps that read it.
        val uri = Uri.parse("smsto:$recipientPhoneNumber")

        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", message)

        mActivity.startActivity(
            Intent.createChooser(intent, mActivity.getString(R.string.action_send_with))
        )
    }

    override fun sendMessage(message: String, title: String?, uri: Uri?) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            if (uri != null) {
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the chosen app read the attached content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            type = "text/plain"
        }

        // A null title leaves the chooser with its default title.
        mActivity.startActivity(Intent.createChooser(intent, title))
    }
}
