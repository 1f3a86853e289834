/*
 * Form screen that inflates the organization form layout and takes its presenter from the flow's
 * component, so it receives the injected BIN params.
 */
package kz.velreno.ui.module.registration.createorganization.form

import kz.velreno.R
import kz.velreno.binding.FragmentBindingBase
import kz.velreno.ui.module.registration.createorganization.OrganizationFragment

class OrganizationFormFragment : OrganizationFragment<FragmentBindingBase, OrganizationFormPresenter>() {
    override val layoutId = R.layout.view_create_organization_form

    override fun createPresenter(): OrganizationFormPresenter {
        return getInjector().getFormPresenter()
    }
}
