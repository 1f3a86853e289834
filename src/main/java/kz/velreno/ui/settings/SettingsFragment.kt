package kz.velreno.ui.settings

import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.TextInfoBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class SettingsFragment : MainActivityScopedFragment<TextInfoBinding, SettingsPresenter>() {
    @get:LayoutRes
    override val layoutId: Int = R.layout.view_settings_main

    /**
     * The presenter comes from mainInjector rather than being built here.
     */
    override fun createPresenter() = mainInjector.getSettingsFeature()
}
