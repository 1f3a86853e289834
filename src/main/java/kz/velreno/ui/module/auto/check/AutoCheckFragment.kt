/*
 * Shows the check screen from view_auto_check, taking its presenter from the injector's
 * checkScreen instead of building one.
 */
package kz.velreno.ui.module.auto.check

import kz.velreno.R
import kz.velreno.binding.AutoFieldBinding
import kz.velreno.ui.module.auto.base.AutoBaseFragment

class AutoCheckFragment : AutoBaseFragment<AutoFieldBinding, AutoCheckViewModel>() {
    override val layoutId: Int = R.layout.view_auto_check

    override fun createPresenter(): AutoCheckViewModel {
        return injector.checkScreen
    }
}
