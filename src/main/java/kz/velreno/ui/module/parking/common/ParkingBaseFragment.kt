package kz.velreno.ui.module.parking.common

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.parking.ParkingActivity
import kz.velreno.ui.module.parking.ParkingComponent

/**
 * Base class for parking screens hosted by [ParkingActivity].
 * Gives access to the parking component of the hosting activity.
 */
abstract class ParkingBaseFragment<ViewBinding : ViewDataBinding, ViewModel : BasePresenter<*>> :
    BaseController<ViewBinding, ViewModel>() {

    /**
     * Read on every access; the cast throws if the hosting activity is not a ParkingActivity.
     */
    protected val parkingComponent: ParkingComponent
        get() = (activity as ParkingActivity).parkingInjector
}
