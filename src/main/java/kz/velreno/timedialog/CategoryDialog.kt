/*
 * Builds and shows an alert dialog whose content is a data-binding layout inflated from layoutRes,
 * optionally with an untitled, transparent window. Chained setters return the dialog and must be
 * called before show(). When a view model is set, show() binds it into the layout, calls
 * onConfirmed with this dialog, and calls onStart once the dialog is visible. dismiss() calls
 * onStop and onDestroy on it and then drops the reference. runAction runs the stored action and
 * then dismisses.
 */
package kz.velreno.timedialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.databinding.ViewDataBinding
import kz.velreno.common.extensions.inflateBinding
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.dialog.input.DialogListener

class CategoryDialog : DialogBase() {
    private var viewModel: ConfirmationListener<CategoryDialog, *>? = null
    /**
     * Must be set through setLayoutRes before show(), which inflates whatever id this holds.
     */
    private var layoutRes: Int = 0
    private var transparent = false
    /**
     * The default does nothing, so runAction without setAction only dismisses.
     */
    private var action: () -> Unit = {}
    private var presenter: DialogListener? = null

    override fun show() {
        val builder = createAlertDialogBuilder(activity)
        val binding = activity.inflateBinding<ViewDataBinding>(layoutRes)
        viewModel?.let {
            // data binding variable id of the view model
            binding.setVariable(134, it)
            it.onConfirmed(this)
        }
        presenter?.let {
            binding.setVariable(134, it)
            it.onDialog(this)
        }
        builder.setView(binding.root)
        val dialog = builder.create()
        if (transparent) {
            // Done before dialog.show(), because Android window features must be requested before
            // the dialog's content is installed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        applySoftInputMode(dialog)
        dialog.show()
        // Called after dialog.show(), so the view model starts only once the dialog is on screen.
        viewModel?.onStart()
        presenter?.let {
            it.onDestroy()
            it.onStart()
        }
        attachAlertDialog(dialog)
    }

    fun setAction(action: () -> Unit): CategoryDialog {
        this.action = action
        return this
    }

    fun setLayoutRes(layoutRes: Int): CategoryDialog {
        this.layoutRes = layoutRes
        return this
    }

    fun setViewModel(viewModel: ConfirmationListener<CategoryDialog, *>): CategoryDialog {
        this.viewModel = viewModel
        return this
    }

    override fun enableShowKeyboard(): CategoryDialog {
        super.enableShowKeyboard()
        return this
    }

    fun setTransparent(transparent: Boolean): CategoryDialog {
        this.transparent = transparent
        return this
    }

    fun runAction() {
        action.invoke()
        // Dismissing here also stops and destroys the view model, so the action should not rely on
        // it afterwards.
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        viewModel?.let {
            it.onStop()
            it.onDestroy()
        }
        presenter?.let {
            it.onStop()
            it.onResume()
            it.onPause()
        }
        // References are cleared, so a later dismiss does not stop them again, and a later show
        // binds nothing until they are set again.
        this.viewModel = null
        this.presenter = null
    }
}
