/*
 * Holds one service promo as the view model of a promo dialog. After onConfirmed hands it the
 * dialog, dismissDialog can close that dialog; calls made before that do nothing.
 */
package kz.velreno.ui.promo

import kz.velreno.data.entity.services.ServicePromo
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.dialog.input.ConfirmationListener

class ServicePromoDialog(
    val promo: ServicePromo
) : PresenterBase<BaseView>(),
    ConfirmationListener<CategoryDialog, BaseView> {
    /**
     * Set only by onConfirmed, so dismissDialog does nothing until onConfirmed has run.
     */
    private var dialog: CategoryDialog? = null

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onConfirmed(dialog: CategoryDialog) {
        this.dialog = dialog
    }
}
