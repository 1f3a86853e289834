/*
 * Presenter for the money-transfer home screen: it sends the user back or to the internal-transfer
 * or recipients routes, and exposes whether the selected role is a client.
 */
package kz.velreno.moneytransfer.home

import androidx.databinding.ObservableBoolean
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView

class MoneyTransferHomeViewModel(private val router: Router, private val roleInteractor: RoleInteractor) : BasePresenter<BaseView>() {

    val isClient = ObservableBoolean(false)

    init {
        // A null role sets isClient to false, the same as a non-client role.
        roleInteractor.observeSelectedRole { role -> isClient.set(role != null && role.isClient) }
    }

    fun goBack() = router.back()

    fun openInternalTransfer() {
        router.navigate("money_transfer_internal")
    }

    fun openRecipients() {
        router.navigate("money_transfer_recipients")
    }


}
