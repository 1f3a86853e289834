package kz.velreno.dialog.input

import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ConfirmDialogModel

/**
 * onConfirmed is empty, so text is changed only by direct assignment.
 */
class TextInputDialog : PresenterBase<BaseView>(), ConfirmationListener<ConfirmDialogModel, BaseView> {
    var text: CharSequence? = null

    override fun onConfirmed(dialog: ConfirmDialogModel) {
    }
}
