/*
 * Binds the view_auto_home layout to AutoHomeViewModel, taking the presenter from the injector's
 * homeScreen instead of constructing one.
 */
package kz.velreno.ui.module.auto.home

import kz.velreno.R
import kz.velreno.binding.AutoFieldBinding
import kz.velreno.ui.module.auto.base.AutoBaseFragment

class AutoHomeFragment : AutoBaseFragment<AutoFieldBinding, AutoHomeViewModel>() {

    override val layoutId = R.layout.view_auto_home

    override fun createPresenter(): AutoHomeViewModel {
        return injector.homeScreen
    }

}
