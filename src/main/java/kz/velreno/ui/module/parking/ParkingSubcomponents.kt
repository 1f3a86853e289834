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
 * interface. Go by the declared types, not the "Component" names: smartPaymentComponent, for
 * example, is a SmartPaymentPresenter.
 */
interface ParkingSubcomponents {
    val zonesComponent: ParkingMapPresenter
    val homeComponent: HomeViewModel
    val paymentComponent: ParkingPaymentPresenter
    val addVehicleComponent: AddVehicleViewModel
    val vehiclesComponent: VehicleViewModel
    val introComponent: IntroViewModel
    val smartPaymentComponent: SmartPaymentPresenter
    val subscriptionPaymentComponent: SubscriptionPaymentPresenter
    val ongoingComponent: ParkingReservationPresenter
}
