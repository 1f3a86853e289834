/*
 * Hosts the parking home layout and takes its view model from the shared parking component instead
 * of constructing one.
 */
package kz.velreno.ui.module.parking.home

import kz.velreno.R
import kz.velreno.binding.ViewParkingHomeBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class HomeFragment: ParkingBaseFragment<ViewParkingHomeBinding, HomeViewModel>()  {

    override val layoutId = R.layout.view_parking_home

    override fun createPresenter(): HomeViewModel {
        return parkingComponent.homeViewModel
    }
}
