/*
 * Shows an alert dialog with a title, a data-binding layout in a padded frame, and cancel and OK
 * buttons. OK closes the dialog only when confirmCallback returns true. When a view model is set,
 * it is bound into the layout and receives onStart and onConfirmed before the dialog is shown,
 * then onStop and onDestroy on dismiss. Setters return the dialog for chaining and must be called
 * before show().
 */
package kz.velreno.timedialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.WindowManager
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getDimension
import androidx.databinding.ViewDataBinding
import kz.velreno.common.extensions.inflateBinding
import kz.velreno.cookie.LayoutParamsFactory
import kz.velreno.dialog.input.ConfirmationListener

class ConfirmDialogModel : DialogBase() {
    private var adjustPan = false
    private var layoutRes = 0
    /**
     * The default returns true, so without a callback OK simply dismisses.
     */
    private var confirmCallback: () -> Boolean = { true }
    private var viewModel: ConfirmationListener<ConfirmDialogModel, *>? = null
    private var cancelTextRes: Int = R.string.action_cancel
    private var okTextRes: Int = R.string.action_ok

    override fun setTitleText(title: String?): ConfirmDialogModel {
        super.setTitleText(title)
        return this
    }

    override fun show() {
        val builder = createAlertDialogBuilder(activity)

        builder.setTitle(resolveTitle())

        val binding = activity.inflateBinding<ViewDataBinding>(layoutRes)
        val layout = FrameLayout(activity).apply {
            layoutParams = LayoutParamsFactory.createDefault()
            // The content gets the large dimension as top padding, 20dp on each side, and no
            // bottom padding, above the dialog's buttons.
            val topPadding = activity.getDimension(R.dimen.large).toInt()
            val horizontalPadding = activity.dpToPx(20)
            setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
            addView(binding.root)
        }
        builder.setView(layout)
        // With a null listener, the platform's default handling closes the dialog when cancel is
        // tapped.
        builder.setNegativeButton(cancelTextRes, null)
        // The listener is left null here and replaced in onShow, because the default handler would
        // dismiss before confirmCallback could decide. Buttons only exist once the dialog is
        // shown, so getButton has to wait for onShow.
        builder.setPositiveButton(okTextRes, null)

        val dialog = builder.create()

        viewModel?.let { listener ->
            // data binding variable id of the view model
            binding.setVariable(134, listener)
            listener.onStart()
            listener.onConfirmed(this)
        }

        dialog.setOnShowListener(
            object : DialogInterface.OnShowListener {
                override fun onShow(di: DialogInterface) {
                    val b = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    b.setOnClickListener {
                        onPositiveClick()
                    }
                }
            }
        )

        if (adjustPan) {
            // When set, the window pans so the focused input stays visible above the soft keyboard.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        dialog.show()
        attachAlertDialog(dialog)
    }

    fun setConfirmCallback(confirmCallback: () -> Boolean): ConfirmDialogModel {
        this.confirmCallback = confirmCallback
        return this
    }

    fun setLayoutRes(layoutRes: Int): ConfirmDialogModel {
        this.layoutRes = layoutRes
        return this
    }

    fun setCancelTextRes(textRes: Int): ConfirmDialogModel {
        this.cancelTextRes = textRes
        return this
    }

    fun setOkTextRes(textRes: Int): ConfirmDialogModel {
        this.okTextRes = textRes
        return this
    }

    fun setAdjustPan(adjustPan: Boolean): ConfirmDialogModel {
        this.adjustPan = adjustPan
        return this
    }

    fun setViewModel(viewModel: ConfirmationListener<ConfirmDialogModel, *>): ConfirmDialogModel {
        this.viewModel = viewModel
        return this
    }

    /**
     * Returning false from confirmCallback keeps the dialog open with its content intact; true
     * dismisses it.
     */
    fun onPositiveClick() {
        if (confirmCallback.invoke()) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()

        // Copying the mutable property to a local lets Kotlin smart-cast it to non-null for both
        // calls.
        val model = viewModel
        if (model != null) {
            model.onStop()
            model.onDestroy()
        }
    }
}
