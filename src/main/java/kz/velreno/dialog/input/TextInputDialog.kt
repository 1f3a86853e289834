package kz.velreno.dialog.input

import kz.velreno.core.state.PresenterBase
import kz.velreno.presentation.base.view.BaseView
import kz.velreno.timedialog.ConfirmDialogModel

/**
 * onDialog is empty, so text is changed only by direct assignment.
 */
class TextInputDialog : PresenterBase<BaseView>(), ConfirmationListener<ConfirmDialogModel, BaseView> {
    var text: CharSequence? = null

    override fun onDialog(dialog: ConfirmDialogModel) {
    }
}
