/*
 * Each value becomes the type parameter of the app_error event.
 */
package kz.velreno.analytics.error

internal enum class ErrorType(val value: String) {
    TECHNICAL("technical"),
    USER("user"),
    SERVER("server");
}
