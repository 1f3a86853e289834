package kz.velreno.ui.module.parking.home

import kz.velreno.R
import kz.velreno.binding.MainNavigationBinding2
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class HomeFragment: ParkingBaseFragment<MainNavigationBinding2, HomeViewModel>()  {

    private val layoutId = R.layout.view_parking_home

    override fun getLayoutId(): Int = layoutId

    /**
     * The view model comes from parkingComponent, which supplies its StringProvider and Router.
     */
    override fun createPresenter(): HomeViewModel {
        return parkingComponent.homeViewModel()
    }
}
