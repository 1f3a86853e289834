/*
 * Gives the auto fragments the activity's AutoInjector; the cast throws when the hosting activity
 * is not a QazAutoActivity or is null.
 */
package kz.velreno.ui.module.auto.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.auto.AutoInjector
import kz.velreno.ui.module.auto.QazAutoActivity

abstract class AutoBaseFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {
    protected val injector: AutoInjector
        get() = (activity as QazAutoActivity).injector
}
