/*
 * Settings screen fragment that inflates the main settings layout and gets its SettingsPresenter
 * from mainInjector.
 */
package kz.velreno.ui.settings

import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.ViewSettingsMainBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class SettingsFragment : MainActivityScopedFragment<ViewSettingsMainBinding, SettingsPresenter>() {
    @get:LayoutRes
    override val layoutId: Int = R.layout.view_settings_main

    override fun createPresenter() = mainInjector.getSettingsFeature()
}
