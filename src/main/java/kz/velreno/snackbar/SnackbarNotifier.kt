/*
 * Shows preset success, error and info bars, and toasts, on whatever activity the provider
 * currently holds, keeping at most one bar from this notifier on screen. Each bar method dismisses
 * the current bar, builds a Snackbar on the activity, configures it, and registers a callback that
 * clears currentSnackbar on dismissal. It then shows the bar and stores it. Without an activity,
 * nothing is shown, null is returned and currentSnackbar becomes null.
 */
package kz.velreno.snackbar

import android.graphics.Color
import android.widget.Toast
import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.p.b.j.mapping.Snackbar

class SnackbarNotifier(
    private val activityProvider: ActivityProvider,
    private val resources: StringProvider
) : Notifier {

    /**
     * The bar this notifier last showed and that has not been dismissed since.
     */
    private var currentSnackbar: Snackbar? = null

    override fun showError(messageRes: Int): Snackbar ?= showError(resources.getString(messageRes))

    override fun showShortToast(message: String) {
        activityProvider.activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showCustom(configurator: Snackbar.() -> Unit): Snackbar? {
        dismissCurrent()
        // apply runs on the result of let, so when there is no activity currentSnackbar is set to
        // null.
        return createSnackbar()?.let { snackbar ->
            configurator.invoke(snackbar)
            // Set after the configurator runs, so any callback the configurator set is replaced.
            snackbar.setCallback { currentSnackbar = null }
            snackbar.show()
        }.apply { currentSnackbar = this }
    }

    override fun showSuccess(messageRes: Int): Snackbar ?= showSuccess(resources.getString(messageRes))

    override fun showLongToast(messageRes: Int) = showLongToast(resources.getString(messageRes))

    override fun showSuccess(message: String): Snackbar? {
        dismissCurrent()
        return createSnackbar()?.let { snackbar ->
            snackbar.setMessage(message)
            snackbar.setIconRes(R.drawable.ic_check_circle_small)
            snackbar.setIconTint(Color.WHITE)
            // Tapping OK dismisses the bar early; otherwise it leaves after 3000 ms.
            snackbar.setAction(R.string.action_ok, SuccessDismissAction)
            snackbar.setActionColor(Color.WHITE)
            snackbar.setDuration(3000)
            snackbar.setBackgroundColor(R.color.darkMalachiteGreen)
            snackbar.setCallback { currentSnackbar = null }
            snackbar.show()
        }.apply { currentSnackbar = this }
    }

    override fun showInfo(messageRes: Int): Snackbar? = showInfo(resources.getString(messageRes))

    override fun showError(message: String): Snackbar? {
        dismissCurrent()
        return createSnackbar()?.let { snackbar ->
            snackbar.setTitle(R.string.label_error)
            snackbar.setMessage(message)
            snackbar.setIconRes(R.drawable.ic_error)
            snackbar.setIconTint(Color.WHITE)
            snackbar.setAction(R.string.action_ok, ErrorDismissAction)
            snackbar.setActionColor(Color.WHITE)
            snackbar.setDuration(3000)
            snackbar.setBackgroundColor(R.color.errorDefault)
            snackbar.setCallback { currentSnackbar = null }
            snackbar.show()
        }.apply { currentSnackbar = this }
    }

    /**
     * Not declared on Notifier; it is reached by callers of this class and through showLongToast
     * with a resource id.
     */
    fun showLongToast(message: String) {
        activityProvider.activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * Has no title or icon, so the default dark background and accent-colored action apply.
     */
    override fun showInfo(message: String): Snackbar? {
        dismissCurrent()
        return createSnackbar()?.let { snackbar ->
            snackbar.setMessage(message)
            snackbar.setAction(R.string.action_ok, InfoDismissAction)
            snackbar.setDuration(3000)
            snackbar.setCallback { currentSnackbar = null }
            snackbar.show()
        }.apply { currentSnackbar = this }
    }

    override fun showShortToast(messageRes: Int) = showShortToast(resources.getString(messageRes))

    /**
     * dismiss already runs the callback that clears the field; the explicit reset also covers a
     * bar whose dismiss returned early.
     */
    private fun dismissCurrent() {
        currentSnackbar?.dismiss()
        currentSnackbar = null
    }

    /**
     * Null when the provider has no activity.
     */
    private fun createSnackbar() = activityProvider.activity?.let { Snackbar(it) }

    /**
     * Each of these three objects only dismisses the Snackbar it is given.
     */
    private object SuccessDismissAction : (Snackbar) -> Unit {
        override fun invoke(snackbar: Snackbar) {
            snackbar.dismiss()
        }
    }

    private object ErrorDismissAction : (Snackbar) -> Unit {
        override fun invoke(snackbar: Snackbar) {
            snackbar.dismiss()
        }
    }

    private object InfoDismissAction : (Snackbar) -> Unit {
        override fun invoke(snackbar: Snackbar) {
            snackbar.dismiss()
        }
    }
}
