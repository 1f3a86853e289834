package kz.velreno.platform.email

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Starts a mailto: intent from the activity. A missing address or a device without a mail app
 * does nothing.
 */
class EmailComposerImpl(private val activity: Activity) : EmailComposer {

    override fun compose(email: String?) {
        if (email.isNullOrBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
        } catch (e: ActivityNotFoundException) {
            timber.log.Timber.w(e)
        }
    }
}
