/*
 * Binds the finances settings layout to a presenter that the main injector supplies as the
 * settings finances feature.
 */
package kz.velreno.ui.settings.finances

import kz.velreno.R
import kz.velreno.binding.ContentBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class FinancesSettingsFragment : MainActivityScopedFragment<ContentBinding, FinancesSettingsPresenter>() {
    override val layoutId: Int = R.layout.view_settings_finances

    override fun createPresenter(): FinancesSettingsPresenter = mainInjector.getSettingsFinancesFeature()
}
