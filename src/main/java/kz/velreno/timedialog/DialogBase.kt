package kz.velreno.timedialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import kz.velreno.R
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.viewmodel.factory.DialogStyler

/**
 * Base class for dialogs.
 * Provides handling of the soft input mode and lifecycle.
 * @see ErrorDialog
 * @see InfoDialogBuilder
 */
abstract class DialogBase {

    /**
     * Either a string resource ID or string value should be provided
     * @see setTitleRes, setTitleText
     */
    protected var titleRes: Int = 0
        private set
    protected var titleText: String? = null
        private set

    /**
     * Null until setActivity and again after finish(); reading activity in either state throws a
     * NullPointerException.
     */
    private var activityRef: BaseActivity? = null
    protected val activity: BaseActivity
        get() = activityRef!!

    /**
     * Kept after finish() clears activityRef, so a finished dialog can still be matched to its
     * owner.
     */
    var activityKey: String? = null
        private set
    private var showKeyboard = false
    private var adjustResize = false
    var dialogId: String? = null
        private set
    var alertDialog: AlertDialog? = null
        private set
    private var appCompatDialog: AppCompatAlertDialog? = null
    /**
     * Set on the first finish(), so dismiss listeners run once even when cancel and dismiss both
     * fire.
     */
    private var finished = false
    protected var isCancelable: Boolean = true
        private set
    private val dismissListeners = mutableListOf<DismissListener>()

    /**
     * Cancel and dismiss both route to finish(). They are stored as fields so finish() can unhook
     * them from either dialog.
     */
    private val cancelListener = DialogInterface.OnCancelListener { finish() }
    private val dismissListener = DialogInterface.OnDismissListener { finish() }

    /**
     * Optional: Show dialog and keyboard on it
     */
    open fun enableShowKeyboard(): DialogBase {
        showKeyboard = true

        return this
    }

    /**
     * Set the dialog title as String
     */
    open fun setTitleText(text: String?): DialogBase {
        this.titleText = text
        return this
    }

    /**
     * Set the dialog title as resource ID
     */
    open fun setTitleRes(res: Int): DialogBase {
        this.titleRes = res
        return this
    }

    /**
     * Sets the dialog ID
     */
    fun setDialogId(id: String): DialogBase {
        this.dialogId = id
        return this
    }

    /**
     * Show the dialog
     */
    abstract fun show()

    /**
     * Show the given dialog
     */
    protected fun showDialog(dialog: AppCompatAlertDialog) {
        // Soft input mode is applied before show() so the window opens in that state. Listeners
        // are attached after show().
        applySoftInputModeCompat(dialog)
        dialog.show()
        attachAppCompatDialog(dialog)
    }

    /**
     * Helper for displaying title.
     */
    protected fun resolveTitle(): String? {
        if (titleRes != 0) {
            // titleRes wins over titleText when non-zero. After finish() there is no activity, so
            // titleText is used instead.
            return activityRef?.getString(titleRes) ?: titleText
        }
        return titleText
    }

    /**
     * Optional: The dismiss action can be added for some action after dialog dismission.
     */
    fun addDismissAction(listener: () -> Unit): DialogBase {
        dismissListeners.add(DismissActionListener(listener))
        return this
    }

    /**
     * Optional: Add the dismiss listener with the feedback
     * @see addDismissAction
     */
    fun addDismissListener(listener: DismissListener): DialogBase {
        dismissListeners.add(listener)
        return this
    }

    /**
     * Clears all dismiss listeners
     */
    fun clearDismissListeners() {
        dismissListeners.clear()
    }

    /**
     * Computes the soft input mode for the dialog
     */
    private fun computeSoftInputMode(): Int =

        (if (showKeyboard) {
        // Both flags combine, e.g. SOFT_INPUT_STATE_VISIBLE | SOFT_INPUT_ADJUST_RESIZE. With
        // neither flag set the result is 0.
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    } else 0).or(
        if (adjustResize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else 0
    )

    /**
     * Finishes the dialog and dismisses it unless the activity is finishing.
     */
    open fun dismiss() {
        // finish() clears the activity reference, so it is read beforehand
        val ownerActivity = activityRef
        finish()
        // When the activity is finishing, the windows are left to close with it. Listeners have
        // already run in finish().
        if (ownerActivity?.isFinishing == true) return
        alertDialog?.dismiss()
        appCompatDialog?.dismiss()
    }

    /**
     * Attaches listeners and sets fields which is needed for the dialog
     */
    protected fun attachAlertDialog(alertDialog: AlertDialog) {

        DialogStyler.applyStyle(alertDialog)

        alertDialog.setCancelable(isCancelable)
        if (adjustResize) {
            alertDialog.window?.setSoftInputMode(computeSoftInputMode())
        }

        alertDialog.setOnCancelListener(cancelListener)
        alertDialog.setOnDismissListener(dismissListener)

        // Stored only after the listeners are set, so finish() can clear them later.
        this.alertDialog = alertDialog
    }

    /**
     * Attaches listeners and sets fields which is needed for the dialog
     */
    protected fun attachAppCompatDialog(alertDialog: AppCompatAlertDialog) {

        alertDialog.setCancelable(isCancelable)
        if (adjustResize) {
            alertDialog.window?.setSoftInputMode(computeSoftInputMode())
        }

        alertDialog.setOnCancelListener(cancelListener)
        alertDialog.setOnDismissListener(dismissListener)

        this.appCompatDialog = alertDialog
    }

    /**
     * Creates a builder for the alert dialog, requires nonnull context [activity]
     */
    protected fun createAlertDialogBuilder(activity: BaseActivity): AlertDialog.Builder =

        AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Dialog))

    /**
     * Helper for making layout, where the view can be put into
     */
    protected fun createLayout(activity: BaseActivity): FrameLayout = FrameLayout(activity)
        .apply {
            setBackgroundColor(Color.TRANSPARENT)
        }.also {
            // add horizontal padding
            val margin = it.dpToPx(16)
            it.setPadding(margin, 0, margin, 0)
        }

    /**
     * Creates builder for appcompat dialog, requires nonnull context [activity]
     */
    protected fun createAppCompatBuilder(activity: BaseActivity): AppCompatAlertDialog.Builder {
        return AppCompatAlertDialog.Builder(ContextThemeWrapper(activity, R.style.Dialog))
    }

    /**
     * Set the soft input mode for the given alert dialog
     * @see computeSoftInputMode
     */
    protected fun applySoftInputMode(alertDialog: AlertDialog) {
        alertDialog.window
            ?.setSoftInputMode(computeSoftInputMode())
    }

    /**
     * Set the soft input mode for the given dialog
     * @see computeSoftInputMode
     */
    protected fun applySoftInputModeCompat(alertDialog: AppCompatAlertDialog) {
        alertDialog.window
            ?.setSoftInputMode(computeSoftInputMode())
    }

    /**
     * Removes the given dismiss listener from the dialog
     * @param listener is a [DismissListener] to remove
     */
    fun removeDismissListener(listener: DismissListener): DialogBase {
        // Removal is by equality. Wrappers made by addDismissAction are never returned, so only
        // clearDismissListeners removes them.
        dismissListeners.remove(listener)
        return this
    }

    /**
     * Clears the dialog.
     * This means listeners are removed and [activity] is removed as well. Dialog holds only activity key for identification
     */
    private fun finish() {

        if (!finished) {
            // Listeners are notified only on the first call. Later calls still clear the state
            // below.
            dismissListeners.forEach { it.onDismiss(this) }
        }

        finished = true
        alertDialog
            ?.apply {
                // Unhooked so a later dismiss() does not re-enter finish(), and the dialog stops
                // referencing this object.
                setOnCancelListener(null)
                setOnDismissListener(null)
            }
        appCompatDialog
            ?.apply {
                setOnCancelListener(null)
                setOnDismissListener(null)
            }

        // Once cleared, activity throws until setActivity is called again.
        activityRef = null
    }

    /**
     * Sets the activity where the dialog is being shown
     */
    fun setActivity(activity: BaseActivity): DialogBase {
        this.activityRef = activity
        activityKey = activity.dialogOwnerTag
        return this
    }

    /**
     * Specifies to make the dialog cancelable or not
     */
    fun setCancelable(value: Boolean): DialogBase {
        isCancelable = value
        return this
    }

    /**
     * Enables window to resize when keyboard is shown
     */
    fun enableAdjustResize(): DialogBase {
        adjustResize = true
        return this
    }

    /**
     * Is activated after closing dialog
     */
    interface DismissListener {
        fun onDismiss(dialog: DialogBase)
    }

    /*
     * Dismiss listener that runs the given action
     */
    class DismissActionListener(private val action: () -> Unit) : DismissListener {

        override fun onDismiss(dialog: DialogBase) {
            action()
        }
    }
}
