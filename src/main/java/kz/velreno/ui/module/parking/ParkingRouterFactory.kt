/*
 * Builds the navigation graph for the parking activity, rooted at the parking_root view. Its one
 * switcher route, parking_home, owns the container in which HomeFragment swaps the zones, ongoing
 * and vehicles screens. Every other route is a nested screen whose parentKey names the route it is
 * opened from. Route keys are plain strings, so a key renamed here must also change wherever it is
 * used, such as the parking_ongoing deep link.
 */
package kz.velreno.ui.module.parking

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.ui.module.parking.addvehicle.AddVehicleFragment
import kz.velreno.ui.module.parking.home.HomeFragment
import kz.velreno.ui.module.parking.intro.IntroFragment
import kz.velreno.ui.module.parking.map.ZonesFragment
import kz.velreno.ui.module.parking.payment.ParkingOngoingItem
import kz.velreno.ui.module.parking.payment2.ParkingPaymentFragment
import kz.velreno.ui.module.parking.payment2.SmartPaymentFragment
import kz.velreno.ui.module.parking.payment2.SubscriptionPaymentFragment
import kz.velreno.ui.module.parking.vehicle.VehicleFragment

fun createParkingRouter(): NavigationGraph {
    return NavigationGraph(R.id.parking_root) {
        // parking_home is a view switcher. HomeFragment hosts the zones, ongoing and vehicles
        // screens inside parking_home_root and starts on zones.
        addChild(ViewSwitcherRoute.Builder("parking_home").apply {
            initialRoute("parking_zones")
            containerId = R.id.parking_home_root
            controllerClass = HomeFragment::class.java
            addChild(NestedControllerRoute.Builder("parking_zones").apply {
                controllerClass = ZonesFragment::class.java
                transitional = true
            })
            addChild(NestedControllerRoute.Builder("parking_ongoing").apply {
                controllerClass = ParkingOngoingItem::class.java
            })
            addChild(NestedControllerRoute.Builder("parking_vehicles").apply {
                controllerClass = VehicleFragment::class.java
            })
        })
        // Parent keys may name a switcher child, as here and for add-vehicle and both ongoing
        // payment screens, or the switcher itself, as for intro.
        addChild(NestedControllerRoute.Builder("parking_payment").apply {
            parentKey = "parking_zones"
            controllerClass = ParkingPaymentFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("parking_add_vehicle").apply {
            parentKey = "parking_vehicles"
            controllerClass = AddVehicleFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("parking_intro").apply {
            parentKey = "parking_home"
            controllerClass = IntroFragment::class.java
        })
        // Smart and subscription payment share the parking_ongoing parent, so both hang off the
        // ongoing-parking screen.
        addChild(NestedControllerRoute.Builder("parking_smart_payment").apply {
            parentKey = "parking_ongoing"
            controllerClass = SmartPaymentFragment::class.java
        })
        addChild(NestedControllerRoute.Builder("parking_subscription_payment").apply {
            parentKey = "parking_ongoing"
            controllerClass = SubscriptionPaymentFragment::class.java
        })
    }
}
