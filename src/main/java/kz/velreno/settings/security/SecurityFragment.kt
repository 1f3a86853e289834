/*
 * Shows the security settings layout and gets its presenter from the main injector, with no
 * further setup of its own.
 */
package kz.velreno.settings.security

import kz.velreno.R
import kz.velreno.binding.ViewSettingsSecurityBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class SecurityFragment : MainActivityScopedFragment<ViewSettingsSecurityBinding, SecurityViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_settings_security

    override fun createPresenter() = mainInjector.getSettingsSecurityFeature()
}
