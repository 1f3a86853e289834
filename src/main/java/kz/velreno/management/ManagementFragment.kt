/*
 * Hosts the management screen: it inflates R.layout.view_management_main and takes its
 * ManagementViewModel from mainInjector, which holds the screen's state and actions.
 */
package kz.velreno.management

import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.ViewManagementMainBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ManagementFragment : MainActivityScopedFragment<ViewManagementMainBinding, ManagementViewModel>() {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.view_management_main

    override fun createPresenter(): ManagementViewModel {
        return mainInjector.getManagementFeature()
    }
}
