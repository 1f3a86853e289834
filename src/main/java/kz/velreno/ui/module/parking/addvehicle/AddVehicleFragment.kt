/*
 * Shows the add-vehicle layout and takes its presenter from the parking component of the
 * ParkingActivity that hosts this fragment.
 */
package kz.velreno.ui.module.parking.addvehicle

import kz.velreno.R
import kz.velreno.binding.ParkingSwitchBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class AddVehicleFragment : ParkingBaseFragment<ParkingSwitchBinding, AddVehicleViewModel>() {

    override val layoutId = R.layout.view_parking_add_vehicle

    override fun createPresenter(): AddVehicleViewModel {
        return parkingComponent.addVehicleViewModel
    }
}
