/*
 * Base for the insurance screens, giving each one the activity's InsuranceInjector.
 */
package kz.velreno.ui.module.insurance.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.insurance.InsuranceActivity
import kz.velreno.ui.module.insurance.InsuranceInjector

abstract class BaseInsuranceFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    /**
     * The cast throws if the fragment is detached or hosted by any other activity.
     */
    protected val injector: InsuranceInjector
        get() = (activity as InsuranceActivity).injector

}
