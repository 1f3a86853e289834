/*
 * Backs the subscription payment screen with bindable state: the ParkingSelection from the
 * navigation payload, the bonus switch, the balance and the user's phone number. onPause loads the
 * selection, and sends the user to parking_home when none was passed. It then reads the user once
 * and keeps observing the balance. payButtonText and selectedAmount are both derived from the
 * selection.
 */
package kz.velreno.ui.module.parking.payment2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.router.util.post
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.R
import kz.velreno.router.Router
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver
import kz.velreno.ui.widget.formvalidation.FormManager

class SubscriptionPaymentPresenter(
    private val router: Router,
    parkingInteractor: ParkingRepository,
    private val balanceInteractor: BalanceInteractor,
    private val userInteractor: UserProfileService,
    api: RequestExecutor,
    private val res: StringProvider,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>() {

    val requestState = SelectionCounter()
    val selectionState = ObservableField<ParkingSelection>()
    val bonusSwitch = ObservableBoolean()
    val balance = NonNullObservableField(Balance())
    /**
     * Retrying only navigates back.
     */
    val retryAction: () -> Unit = { router.back() }
    val phoneText = ObservableField<String>()
    val titleText = ObservableField<String>()
    val descriptionText = ObservableField<String>()
    val footerText = ObservableField<String>()
    val actionText = ObservableField<String>()
    val progress = FormManager()
    private var userSubscription: Disposable? = null

    /**
     * Zero when there is no selection or its amount is null.
     */
    val selectedAmount: Money get() = selectionState.get()?.amount ?: Money.ZERO
    val hasSelection: Boolean get() = selectionState.get() != null

    val payButtonText: String
        get() {
            // Empty without a selection, otherwise the pay label followed by the formatted
            // selectedAmount.
            return selectionState.get()?.let {
                res.getString(R.string.action_pay) + " " + selectedAmount.format() + " \u20B8"
            } ?: ""
        }

    init {
        // Starts from the stored preference, and the observer saves later toggles.
        bonusSwitch.set(uiPreferences.shouldUseBonus)
        bonusSwitch.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
    }

    fun refresh() {
    }

    override fun onPause() {
        super.onPause()
        (getPayload() as ParkingSelection?)?.also {
            selectionState.set(it)
        } ?: post { router.replaceRoot("parking_home") }

        // Only the first user emission is needed
        userSubscription = userInteractor.observeUser {
            it?.also {
                phoneText.set(it.phoneNumber)
            }
            // Disposed even when the emitted user is null, which leaves phoneText unset.
            userSubscription?.disposeSafely()
        }

        lifecycleDisposables.add(
                balanceInteractor.observeBalanceChanges {
                    balance.set(it)
                    // binding id of the balance property
                    notifyPropertyChanged(117)
                }
        )
    }
}
