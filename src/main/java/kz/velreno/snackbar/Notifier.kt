/*
 * Declares ways to show error, info and success bars, toasts, or a caller-configured Snackbar; the
 * bar methods return a nullable Snackbar.
 */
package kz.velreno.snackbar

import kz.velreno.p.b.j.mapping.Snackbar

interface Notifier {

    fun showError(messageRes: Int): Snackbar?

    fun showError(message: String): Snackbar?

    fun showInfo(messageRes: Int): Snackbar?

    fun showInfo(message: String): Snackbar?

    fun showSuccess(messageRes: Int): Snackbar?

    fun showSuccess(message: String): Snackbar?

    fun showShortToast(messageRes: Int)

    fun showLongToast(messageRes: Int)

    fun showShortToast(message: String)

    fun showCustom(configurator: Snackbar.() -> Unit): Snackbar?
}
