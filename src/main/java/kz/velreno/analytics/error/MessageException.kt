/*
 * Carries a plain message so Crashlytics can record it as an exception.
 */
package kz.velreno.analytics.error

internal class MessageException(message: String) : RuntimeException(message)
