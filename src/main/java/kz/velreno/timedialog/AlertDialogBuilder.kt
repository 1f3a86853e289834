/*
 * Shows a standard alert dialog with a title, a message, positive and negative buttons and an
 * optional neutral button, driven by callbacks set through chained setters. The button labels come
 * from explicit text when given, and otherwise from string resources. confirm() and reject() share
 * two flags so that at most one of the two callbacks ever runs. When the dialog is cancelable,
 * reject() is also registered as a dismiss action, which makes closing the dialog count as a
 * rejection unless the dialog was already confirmed.
 */
package kz.velreno.timedialog

import android.app.AlertDialog
import androidx.annotation.StringRes
import kz.velreno.R

internal class AlertDialogBuilder : DialogBase() {

    private var message: CharSequence? = null

    private var onConfirm: () -> Unit = {}

    private var onReject: () -> Unit = {}

    private var positiveButtonText: String? = null

    private var positiveButtonRes: Int = R.string.action_ok

    private var negativeButtonText: String? = null

    private var negativeButtonRes: Int = R.string.action_cancel

    private var neutralButtonText: String? = null

    private var onNeutral: () -> Unit = {}

    /**
     * Together with rejected, this makes the outcome final. For example, after the positive button
     * sets confirmed, a later reject() from the dismiss action returns without calling onReject.
     */
    private var confirmed: Boolean = false

    private var rejected: Boolean = false

    private lateinit var dialog: AlertDialog

    private fun confirm() {
        if (rejected || confirmed) return
        onConfirm()
        confirmed = true
    }

    private fun reject() {
        if (rejected || confirmed) return
        onReject()
        rejected = true
    }

    override fun show() {
        val positiveBtnText = positiveButtonText ?: activity.getString(positiveButtonRes)
        val negativeBtnText = negativeButtonText ?: activity.getString(negativeButtonRes)
        val dialogBuilder = createAlertDialogBuilder(activity)
            .setTitle(resolveTitle())
            .setMessage(message)
            .setPositiveButton(positiveBtnText) { _, _ -> confirm() }
            .setNegativeButton(negativeBtnText) { _, _ -> reject() }

        neutralButtonText?.let {
            // The neutral callback sets neither flag, so a later reject() still runs onReject.
            dialogBuilder.setNeutralButton(it) { _, _ -> onNeutral() }
        }

        dialog = dialogBuilder.show()

        if (isCancelable) {
            // Registered after the dialog is created, and only for cancelable dialogs. The guard
            // inside reject() keeps this from firing onReject after a confirmation or a second
            // time.
            addDismissAction { reject() }
        }

        attachAlertDialog(dialog)
    }

    /**
     * Overridden only to narrow the return type, so that chained calls keep access to this class's
     * setters.
     */
    override fun setTitleText(title: String?): AlertDialogBuilder = apply {
        super.setTitleText(title)
    }

    fun setMessage(message: CharSequence): AlertDialogBuilder = apply {
        this.message = message
    }

    fun setOnConfirm(onConfirm: () -> Unit): AlertDialogBuilder = apply {
        this.onConfirm = onConfirm
    }

    fun setOnReject(onReject: () -> Unit): AlertDialogBuilder = apply {
        this.onReject = onReject
    }

    fun setPositiveButtonRes(@StringRes res: Int): AlertDialogBuilder = apply {
        this.positiveButtonRes = res
    }

    fun setPositiveButtonText(text: String): AlertDialogBuilder = apply {
        this.positiveButtonText = text
    }

    fun setNegativeButtonRes(@StringRes res: Int): AlertDialogBuilder = apply {
        this.negativeButtonRes = res
    }
}
