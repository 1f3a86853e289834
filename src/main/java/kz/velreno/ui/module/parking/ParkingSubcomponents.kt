/*
 * Exposes, as read-only properties, the presenters and view models of every parking screen, so one
 * component supplies them all.
 */
package kz.velreno.ui.module.parking

import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel
import kz.velreno.ui.module.parking.home.HomeViewModel
import kz.velreno.ui.module.parking.intro.IntroViewModel
import kz.velreno.ui.module.parking.map.ParkingMapPresenter
import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter
import kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter
import kz.velreno.ui.module.parking.payment2.SubscriptionPaymentPresenter
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel

/**
 * Per-screen presenters and view models, reached through ParkingComponent, which extends this
 * interface. Each property is named after the type it returns.
 */
interface ParkingSubcomponents {
    /**
     * Comes from the same map package as ZonesFragment.
     */
    val parkingMapPresenter: ParkingMapPresenter
    val homeViewModel: HomeViewModel
    /**
     * ParkingPaymentPresenter comes from the payment2 package, while ParkingReservationPresenter
     * below comes from payment.
     */
    val parkingPaymentPresenter: ParkingPaymentPresenter
    val addVehicleViewModel: AddVehicleViewModel
    val vehicleViewModel: VehicleViewModel
    val introViewModel: IntroViewModel
    /**
     * Smart and subscription payment presenters share the payment2 package with the fragments
     * routed under parking_ongoing.
     */
    val smartPaymentPresenter: SmartPaymentPresenter
    val subscriptionPaymentPresenter: SubscriptionPaymentPresenter
    val parkingReservationPresenter: ParkingReservationPresenter
}
