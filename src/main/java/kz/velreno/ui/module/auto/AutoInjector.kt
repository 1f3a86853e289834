package kz.velreno.ui.module.auto

import kz.velreno.di.component.AppComponent

/**
 * One component serves as the activity's AppComponent and also supplies the screen presenters.
 */
interface AutoInjector : AppComponent, AutoScreens {
    fun inject(target: QazAutoActivity)
}
