/*
 * Error handler that reports failures as a generic technical-error info message through the
 * injected Notifier.
 */
package kz.velreno.ui.base.error

import kz.velreno.R
import kz.velreno.common.exception.UserGeneratedException
import kz.velreno.snackbar.Notifier

class MessageErrorHandler(private val messageDisplayer: Notifier) : ErrorHandler {

    override fun handle(exception: Throwable) {
        // A UserGeneratedException shows nothing; any other throwable shows the same message.
        if (exception !is UserGeneratedException) {
            messageDisplayer.showInfo(R.string.message_error_technical)
        }
    }
}
