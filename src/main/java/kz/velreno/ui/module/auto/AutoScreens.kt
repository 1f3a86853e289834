/*
 * Lists the presenters the auto screens need; AutoInjector extends it, so fragments get theirs
 * from the activity's injector.
 */
package kz.velreno.ui.module.auto

import kz.velreno.ui.module.auto.check.AutoCheckViewModel
import kz.velreno.ui.module.auto.home.AutoHomeViewModel

interface AutoScreens {
    val homeScreen: AutoHomeViewModel

    val checkScreen: AutoCheckViewModel
}
