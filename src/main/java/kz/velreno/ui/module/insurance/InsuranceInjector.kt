package kz.velreno.ui.module.insurance

import kz.velreno.di.component.ActivityComponent

/**
 * Built once per InsuranceActivity; adds the insurance screens' objects to ActivityComponent.
 */
interface InsuranceInjector : ActivityComponent, InsuranceComponents {

    fun inject(target: InsuranceActivity)

}
