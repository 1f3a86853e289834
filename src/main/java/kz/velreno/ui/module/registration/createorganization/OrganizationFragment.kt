/*
 * Base for the flow's screens that gives them the activity's CreateOrganizationComponent; the cast
 * fails unless CreateOrganizationActivity hosts them.
 */
package kz.velreno.ui.module.registration.createorganization

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter

abstract class OrganizationFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {
    fun getInjector(): CreateOrganizationComponent {
        return (activity as CreateOrganizationActivity).injector
    }
}
