/*
 * Supplies a fixed list of parking subscription options to a panel through an observable field.
 * The list is built the first time the view model starts.
 */
package kz.velreno.ui.module.parking.subscription

import androidx.databinding.ObservableField
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingSubscription
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ParkingRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.presentation.dialog.panel.ViewModelBase

class SubscriptionViewModel(
    api: RequestExecutor,
    parkingInteractor: ParkingRepository,
    res: StringProvider
) :
    ViewModelBase() {

    val subscriptions = ObservableField<List<ParkingSubscription>>()
    private val loadingState = SelectionCounter()

    /**
     * Stops repeated onStart calls from rebuilding the list; onDestroy does not clear it.
     */
    private var subscriptionsLoaded = false
    private fun loadSubscriptions() {
        val list = mutableListOf<ParkingSubscription>()
        list.add(ParkingSubscription("1 месяц", Money(9000), null))
        list.add(ParkingSubscription("3 месяца", Money(25000), null))
        list.add(ParkingSubscription("6 месяцов", Money(45000), null))
        list.add(ParkingSubscription("Год", Money(97000), "-10% скидка"))

        // Setting the field notifies any views bound to subscriptions.
        subscriptions.set(list)
        subscriptionsLoaded = true
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    override fun onStart() {
        super.onStart()
        if (!subscriptionsLoaded) loadSubscriptions()
    }

    fun close() {
        // Closes the panel through the base class's dismissController.
        dismissController()
    }
}
