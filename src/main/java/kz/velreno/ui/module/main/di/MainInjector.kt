/*
 * Declares an injector that extends ActivityComponent and MainDependencies, injects MainActivity
 * and takes a PromocodeRedeemPresenter.
 */
package kz.velreno.ui.module.main.di

import kz.velreno.di.component.ActivityComponent
import kz.velreno.profile.inject.PromocodeRedeemPresenter
import kz.velreno.ui.module.main.MainActivity

interface MainInjector : ActivityComponent, MainDependencies {

    fun inject(activity: MainActivity)

    fun setPresenter(presenter: PromocodeRedeemPresenter)
}
