/*
 * Reports screen that inflates the organization reports layout and takes its ReportsViewModel from
 * mainInjector.
 */
package kz.velreno.reports

import kz.velreno.R
import kz.velreno.binding.BarChartBinding
import kz.velreno.ui.module.main.MainActivityScopedScreen

class OrganizationReportsFragment
    : MainActivityScopedScreen<BarChartBinding, ReportsViewModel>() {

    override val layoutId: Int = R.layout.view_organization_reports

    override fun instantiatePresenter(): ReportsViewModel {
        // The view model comes from the injector and is not constructed here.
        return mainInjector.getReportsFeature()
    }
}
