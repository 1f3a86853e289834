/*
 * Declares the four entry points for server, technical, user and thrown errors.
 */
package kz.velreno.analytics.error

interface ErrorReporter {

    fun reportServerError(code: Int, message: String)

    fun reportTechnicalError(message: String)

    fun reportUserError(message: String)

    fun reportException(exception: Throwable)
}
