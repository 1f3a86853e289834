package logging.core

import android.util.Log

/**
 * The app's logging facade, written from its callers (FcmMessageHandler, CustomWebViewActivity,
 * ChatContactsPresenter, HistoryItemDialogModel): messages and exceptions go to the Android log
 * under one tag.
 */
object Logger {

    private const val TAG = "Velreno"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun exception(throwable: Throwable) {
        Log.e(TAG, "Exception", throwable)
    }
}
