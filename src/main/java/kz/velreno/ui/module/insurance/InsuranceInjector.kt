package kz.velreno.ui.module.insurance

import kz.velreno.di.component.AppComponent

/**
 * Built once per InsuranceActivity; adds the insurance screens' objects to AppComponent.
 */
interface InsuranceInjector : AppComponent, InsuranceComponents {

    fun inject(target: InsuranceActivity)

}
