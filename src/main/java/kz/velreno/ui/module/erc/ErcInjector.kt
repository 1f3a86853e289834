/*
 * Combines the activity component with the ERC screen factories and injects ErcActivity.
 */
package kz.velreno.ui.module.erc

import kz.velreno.di.component.ActivityComponent

interface ErcInjector : ActivityComponent, ErcComponentProvider {
    fun inject(activity: ErcActivity)
}
