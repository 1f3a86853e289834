package kz.velreno.ui.module.auto

import kz.velreno.di.component.ActivityComponent

/**
 * One component serves as the activity's ActivityComponent and also supplies the screen presenters.
 */
interface AutoInjector : ActivityComponent, AutoScreens {
    fun inject(target: QazAutoActivity)
}
