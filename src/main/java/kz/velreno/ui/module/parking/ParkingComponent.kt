/*
 * Dependency-injection contract for the parking screens: it joins the activity component with the
 * per-screen presenters and adds inject methods for the parking activity and three fragments.
 */
package kz.velreno.ui.module.parking

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.parking.intro.IntroFragment
import kz.velreno.ui.module.parking.map.ZonesFragment
import kz.velreno.ui.module.parking.payment2.SmartPaymentFragment

interface ParkingComponent : ActivityComponent, ParkingSubcomponents {
    fun inject(activity: ParkingActivity)
    fun injectZonesView(view: ZonesFragment)
    fun injectPaymentView(view: IntroFragment)
    fun injectSmartPaymentView(view: SmartPaymentFragment)
}
