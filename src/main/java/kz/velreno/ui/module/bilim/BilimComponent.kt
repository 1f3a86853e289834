package kz.velreno.ui.module.bilim

import kz.velreno.di.component.ActivityComponent

/**
 * Extends ActivityComponent so the activity can return it as its own component while also exposing the
 * bilim view models.
 */
interface BilimComponent : ActivityComponent, BilimViewModels {
    fun inject(activity: BilimActivity)
}
