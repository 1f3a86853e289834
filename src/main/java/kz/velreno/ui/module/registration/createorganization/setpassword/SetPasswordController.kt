/*
 * Screen for the set-password step of organization creation. Its presenter comes from the injector
 * and gets this controller back, and on pause it calls clearPasswordError and then
 * showPasswordForm.
 */
package kz.velreno.ui.module.registration.createorganization.setpassword

import kz.velreno.R
import kz.velreno.binding.ViewCreateOrganizationSetPasswordBinding
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.module.registration.createorganization.OrganizationFragment

class SetPasswordController :
    OrganizationFragment<ViewCreateOrganizationSetPasswordBinding, SetPasswordPresenter>() {

    override val layoutId = R.layout.view_create_organization_set_password
    /**
     * The controller is set here before the presenter's onPause calls back through its lateinit
     * controller field.
     */
    override fun createPresenter(): SetPasswordPresenter =
        getInjector().getSetPasswordPresenter().also { it.controller = this }

    fun clearPasswordError() {
        getBinding()?.firstField?.requestFocus()
    }

    /**
     * Opens the keyboard on the field that clearPasswordError focused.
     */
    fun showPasswordForm() {
        activity?.openKeyboard()
    }
}
