/*
 * Binds the change-password layout to a presenter that the main injector supplies as the
 * change-password feature.
 */
package kz.velreno.ui.settings.changepassword

import kz.velreno.R
import kz.velreno.binding.TextFieldsBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ChangePasswordFragment : MainActivityScopedFragment<TextFieldsBinding, ChangePasswordPresenter>() {
    override val layoutId: Int = R.layout.view_change_password

    override fun createPresenter(): ChangePasswordPresenter = mainInjector.getChangePasswordFeature()
}
