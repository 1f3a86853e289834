/*
 * Shows the parking vehicle list screen using view_parking_vehicle, with its VehicleViewModel
 * taken from parkingComponent.
 */
package kz.velreno.ui.module.parking.vehicle

import kz.velreno.R
import kz.velreno.binding.ParkingListBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class VehicleFragment : ParkingBaseFragment<ParkingListBinding, VehicleViewModel>() {

    override val layoutId = R.layout.view_parking_vehicle

    override fun createPresenter() = parkingComponent.vehicleViewModel
}
