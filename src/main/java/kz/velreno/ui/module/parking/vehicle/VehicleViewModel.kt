/*
 * Drives the parking vehicle list. Vehicles are fetched through the repository, and the request
 * executor runs each call with the shared SelectionCounter. Results are published to observable
 * fields that the view binds to, and each request's disposable goes into viewDisposables. loading
 * starts true, so the indicator shows until the first fetch succeeds. A popup menu on each vehicle
 * offers delete, and the app bar's add item opens the add-vehicle route.
 */
package kz.velreno.ui.module.parking.vehicle

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ParkingRepository
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.widget.customappbar.CustomAppBar

class VehicleViewModel(
    private val api: RequestExecutor,
    private val parkingInteractor: ParkingRepository,
    private val router: Router
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {

    val loadingState = SelectionCounter()

    val loading = ObservableBoolean(true)
    val vehicles = ObservableField<List<ParkingVehicle>>()

    fun refresh() {
        loading.set(true)
        reloadAll()
    }

    /**
     * Clears the repository's vehicles before fetching. refresh differs only in showing the
     * loading indicator first.
     */
    fun reloadAll() {
        parkingInteractor.clearVehicles()
        loadVehicles()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
        loading.set(false)
    }

    override fun onPause() {
        super.onPause()
        loadVehicles()
    }

    private fun loadVehicles() {
        viewDisposables.add(
            api.execute(parkingInteractor.fetchVehicles(), loadingState, {
                // Vehicles loaded from the server: show them and hide the loading indicator
                vehicles.set(it)
                loading.set(false)
            })
        )
    }

    /**
     * The call returns the updated list, which replaces vehicles; unlike loadVehicles, it leaves
     * loading as it is.
     */
    private fun deleteVehicle(vehicle: ParkingVehicle) {
        viewDisposables.add(
            api.execute(parkingInteractor.deleteVehicle(vehicle.id), loadingState, {
                // Show the vehicle list returned after the deletion
                vehicles.set(it)
            })
        )
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.add) {
            router.navigate("parking_add_vehicle")
        }
    }

    fun goBack() {
        router.back()
    }

    fun showVehicleMenu(view: View, parkingVehicle: ParkingVehicle) {
        val popup = PopupMenu(view.context, view)
        popup.inflate(R.menu.menu_parking_vehicle_item)
        // The listener returns handleMenuAction's result, and true tells the popup the click was
        // handled.
        popup.setOnMenuItemClickListener { handleMenuAction(it, parkingVehicle) }
        popup.show()
    }

    private fun handleMenuAction(item: MenuItem, vehicle: ParkingVehicle): Boolean {
        // Only R.id.delete is handled; any other item returns false.
        return when (item.itemId) {
            R.id.delete -> {
                deleteVehicle(vehicle)
                true
            }
            else -> false
        }
    }
}
