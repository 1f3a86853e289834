/*
 * Contract for reacting to any Throwable through one handle method.
 */
package kz.velreno.ui.base.error

interface ErrorHandler {
    fun handle(exception: Throwable)
}
