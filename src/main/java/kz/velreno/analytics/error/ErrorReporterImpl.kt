/*
 * Reports errors to up to three sinks: an app_error analytics event tagged with an ErrorType,
 * Timber, and Crashlytics when BuildConfig.enableLogging is on. reportException chooses the path
 * from the exception's type and message, and hands UserGeneratedException to reportUserError.
 */
package kz.velreno.analytics.error

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kz.velreno.analytics.core.AnalyticsLogger
import kz.velreno.buildinfo.BuildConfig
import kz.velreno.common.exception.UserGeneratedException
import kz.velreno.data.api.exception.ApiErrorException
import kz.velreno.util.bundleOf

class ErrorReporterImpl(
    private val lazyAnalyticsLogger: dagger.Lazy<AnalyticsLogger>
) : ErrorReporter {

    /**
     * Each access calls get(); dagger.Lazy creates the logger on the first call and returns the
     * same instance afterwards.
     */
    private val logger: AnalyticsLogger get() = lazyAnalyticsLogger.get()

    /**
     * For ApiErrorException the details are prefixed, e.g. details "E42" and message "Not found"
     * give "E42: Not found", so this is never null; other exceptions may yield null.
     */
    private fun getMessage(exception: Throwable): String? =
        when (exception) {
            is ApiErrorException -> "${exception.errorDetails}: ${exception.message}"
            else -> exception.message
        }

    private fun logError(type: ErrorType, message: String) {
        logger.logEvent(
            "app_error",
            bundleOf(
                "type" to type.value,
                "message" to message
            )
        )
    }

    override fun reportServerError(code: Int, message: String) {
        // E.g. code 500 and "Timeout" give "SERVER ERROR (500): Timeout", used for both the event
        // and the Timber exception.
        val errorMessage = "SERVER ERROR ($code): $message"
        logError(ErrorType.SERVER, errorMessage)
        timber.log.Timber.e(RuntimeException(errorMessage))
    }

    override fun reportTechnicalError(message: String) {
        if (BuildConfig.enableLogging) {
            // Wrapping the text in MessageException lets Crashlytics record it as a throwable.
            FirebaseCrashlytics.getInstance().recordException(MessageException(message))
        }
        logError(ErrorType.TECHNICAL, message)

        timber.log.Timber.e(RuntimeException("Error: $message"))
    }

    override fun reportUserError(message: String) {
        logError(ErrorType.USER, message)

        timber.log.Timber.w("User error: $message")
    }

    override fun reportException(exception: Throwable) {
        val message = getMessage(exception)

        if (BuildConfig.enableLogging) {
            when {
                exception is ApiErrorException && message != null -> {
                    // Crashlytics gets a new ApiErrorException built from the combined details and
                    // message.
                    FirebaseCrashlytics.getInstance().recordException(ApiErrorException(message))
                }
                // Other exceptions reach Crashlytics unless they are UserGeneratedException.
                exception !is UserGeneratedException -> {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        // With a null message, no app_error event is logged, but the exception still reaches
        // Timber.e.
        if (message != null) {
            if (exception is UserGeneratedException) {
                // User errors are reported only as such and not logged as exceptions
                reportUserError(message)
                // Returning here skips Timber.e, so user exceptions never reach it.
                return
            } else {
                logError(ErrorType.TECHNICAL, message)
            }
        }

        timber.log.Timber.e(exception)
    }
}
