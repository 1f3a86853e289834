/*
 * Builds and shows an alert dialog whose body is a caller-supplied data-binding layout, placed
 * inside a shared custom frame with an optional close button. Callers chain the setters first,
 * because show() reads that configuration only when it runs. show() inflates and binds the layout,
 * starts the optional view model, applies the background, size and cancel rules, and then attaches
 * the dialog to the base class. dismiss() runs the base dismissal, sends an event to any
 * close-event subscriber, and stops and destroys the view model.
 */
package kz.velreno.timedialog

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import io.reactivex.processors.PublishProcessor
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.ViewIds
import kz.velreno.common.extensions.inflateBinding
import kz.velreno.common.extensions.inflateView
import kz.velreno.cookie.LayoutParamsFactory
import kz.velreno.dialog.input.ConfirmationListener

open class AccountDialog : DialogBase() {

    /**
     * Set through setLayoutRes before show(), since show() inflates whatever value is stored here.
     */
    @LayoutRes
    private var layoutRes: Int = 0

    private var showNegativeButton: Boolean = true

    private var negativeButtonRes: Int = R.string.action_close

    /**
     * When set, show() binds it into the layout and calls onStart and onConfirmed(this), and
     * dismiss() later calls onStop and onDestroy on it.
     */
    private var viewModel: ConfirmationListener<AccountDialog, *>? = null

    private var transparentBackground = false

    /** When set, the dialog's window fills the screen (the bill detail dialog). */
    var isFullscreen: Boolean = false

    private var dismissOnOutside = false

    private var dismissOnBack = true

    private lateinit var dialog: AlertDialog

    private val closeClickListener = View.OnClickListener { dismiss() }

    /**
     * Stays null until getCloseEvent() is first called, and while it is null dismiss() emits
     * nothing.
     */
    private var closeEventRelay: PublishProcessor<Boolean>? = null

    override fun show() {
        val dialogBuilder = createAlertDialogBuilder(activity)
        val rootView: View = activity.inflateView(R.layout.dialog_custom)
        val dialogViewBinding: ViewDataBinding =
            activity.inflateBinding(layoutRes)

        // Binding and starting happen before the body is attached to the dialog, so the view model
        // is live by the time the content is shown.
        viewModel?.let {
            // 134 is the data binding variable id the view model is bound to
            dialogViewBinding.setVariable(134, it)
            it.onStart()
            it.onConfirmed(this)
        }

        val containerView: FrameLayout = rootView.findViewById(ViewIds.dialog_custom_container)
        containerView.addView(dialogViewBinding.root, LayoutParamsFactory.createParams())
        dialogBuilder.setView(rootView)
        dialog = dialogBuilder.create()

        // Looked up in either case, so the button is either wired to dismiss() or hidden with GONE
        // rather than left visible and inert.
        val closeViewContainer: FrameLayout = rootView.findViewById(ViewIds.negative_btn)

        if (showNegativeButton) {
            closeViewContainer.setOnClickListener(closeClickListener)
            val closeView: TextView = rootView.findViewById(ViewIds.negative_btn_text)
            closeView.text = activity.getString(negativeButtonRes)
        } else {
            closeViewContainer.visibility = View.GONE
        }
        // Set before dialog.show(), because requestFeature has to run before the window content is
        // installed.
        dialog.window?.let {
            if (transparentBackground) {
                it.requestFeature(Window.FEATURE_NO_TITLE)
                it.setBackgroundDrawableResource(R.drawable.shape_custom_dialog_transparent)
            } else {
                it.setBackgroundDrawableResource(R.drawable.shape_custom_dialog)
            }
        }
        dialog.show()
        // Applied after show() so that the full-screen size replaces the default size the dialog
        // gets when it is shown.
        if (isFullscreen) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        attachAlertDialog(dialog)
        // A tap outside closes the dialog even when it is not cancelable otherwise.
        if (dismissOnOutside) {
            dialog.setCanceledOnTouchOutside(true)
        }
        if (!dismissOnBack) {
            // Returning true for the back key consumes it, so the dialog stays open, while every
            // other key returns false and is handled normally.
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
        }
    }

    override fun dismiss() {
        // The base dismissal runs first, then subscribers are notified, and the view model is torn
        // down last.
        super.dismiss()
        closeEventRelay?.onNext(true)
        viewModel?.let {
            it.onStop()
            it.onDestroy()
        }
    }

    /**
     * The processor does not replay, so only subscribers that call this before dismiss() receive
     * the single true value. Every call shares the same processor, so all of them see the same
     * event.
     */
    fun getCloseEvent(): Single<Boolean> {
        if (closeEventRelay == null) {
            closeEventRelay = PublishProcessor.create()
        }
        return closeEventRelay!!.firstOrError()
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int): AccountDialog = apply { this.layoutRes = layoutRes }

    fun setShowNegativeButton(showNegativeButton: Boolean): AccountDialog =
        apply { this.showNegativeButton = showNegativeButton }

    fun setTransparentBackground(transparentBackground: Boolean): AccountDialog = apply { this.transparentBackground = transparentBackground }

    fun setViewModel(viewModel: ConfirmationListener<AccountDialog, *>): AccountDialog = apply { this.viewModel = viewModel }

    fun setDismissOnOutside(dismissOnOutside: Boolean): AccountDialog = apply { this.dismissOnOutside = dismissOnOutside }

    fun setDismissOnBack(dismissOnBack: Boolean): AccountDialog = apply { this.dismissOnBack = dismissOnBack }
}
