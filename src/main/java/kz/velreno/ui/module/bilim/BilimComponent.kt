package kz.velreno.ui.module.bilim

import kz.velreno.di.component.AppComponent

/**
 * Extends AppComponent so the activity can return it as its own component while also exposing the
 * bilim view models.
 */
interface BilimComponent : AppComponent, BilimViewModels {
    fun inject(activity: BilimActivity)
}
