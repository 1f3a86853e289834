package kz.velreno.ui.module.erc

import kz.velreno.di.component.AppComponent

/**
 * Component for the ERC activity: the app dependencies plus the ERC screen presenters.
 */
interface ErcInjector : AppComponent, ErcComponentProvider {
    fun inject(activity: ErcActivity)
}
