/*
 * Shows a data-bound layout inside a bottom sheet, optionally bound to a presenter whose lifecycle
 * follows the sheet. show inflates the binding, calls setView, onPause and onShow on the
 * presenter, then shows the sheet. Dismissal calls onHide, onDestroy and clearViewDisposables.
 * Both presenter sequences are skipped while restoring is true, and after showing, the sheet's
 * peek height tracks the content height on each layout pass.
 */
package kz.velreno.timedialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kz.velreno.R
import kz.velreno.common.extensions.inflateBinding
import kz.velreno.base.BasePresenter

class InsufficientBalanceDialog : DialogBase(), DialogInterface.OnDismissListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private var viewModel: BasePresenter<*>? = null
    private var binding: ViewDataBinding? = null
    private var dialog: BottomSheetDialog? = null
    private var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * When true, show and onDismiss leave the presenter's lifecycle untouched.
     */
    private var restoring = false
    @LayoutRes
    private var layoutResId = 0

    fun withLayoutRes(
        @LayoutRes layoutResId: Int
    ) : InsufficientBalanceDialog {
        this.layoutResId = layoutResId
        return this
    }

    fun withViewModel(viewModel: BasePresenter<*>): InsufficientBalanceDialog {
        this.viewModel = viewModel
        return this
    }

    override fun show() {
        // layoutResId must be set through withLayoutRes first, since binding is used with !!
        // below.
        binding = activity.inflateBinding(layoutResId)

        viewModel?.let {
            // data-binding variable id of the layout
            binding!!.setVariable(134, it)
        }
        dialog = BottomSheetDialog(
            androidx.appcompat.view.ContextThemeWrapper(activity, R.style.Dialog)
        )

        dialog?.apply {
            setCancelable(true)
            setContentView(
                binding!!.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        if (!restoring) {
            viewModel?.setView(activity)
            viewModel?.onPause()
            viewModel?.onShow()
        }

        dialog?.show()
        dialog?.setOnDismissListener(this)

        // The root's parent must carry CoordinatorLayout.LayoutParams, or the casts throw
        // ClassCastException. The listener is only added when a BottomSheetBehavior is found.
        binding?.let {
            val parent = it.root.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is BottomSheetBehavior<*>) {
                bottomSheet = behavior
                it.root.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        }
    }

    override fun dismiss() {
        // The base dismiss runs first, then the sheet's own dismiss, which triggers onDismiss.
        super.dismiss()
        dialog?.dismiss()
    }

    override fun onDismiss(di: DialogInterface?) {
        if (!restoring) {
            viewModel?.run {
                onHide()
                onDestroy()
                clearViewDisposables()
            }
        }
    }

    override fun onGlobalLayout() {
        // Measured height is in pixels, and the method returns early when binding is null. For
        // example, content measuring 900 px sets a 900 px peek, so the collapsed sheet shows all
        // of it.
        val peek = binding?.root?.measuredHeight ?: return
        bottomSheet?.setPeekHeight(peek)
    }
}
