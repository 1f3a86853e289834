/*
 * Pairs the employee list layout with an EmployeesViewModel, which createPresenter takes from
 * mainInjector's feature getter rather than constructing it in the fragment.
 */
package kz.velreno.management.employee

import kz.velreno.R
import kz.velreno.binding.ViewManagementEmployeesBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class EmployeesFragment : MainActivityScopedFragment<ViewManagementEmployeesBinding, EmployeesViewModel>() {
    override val layoutId: Int
        get() = R.layout.view_management_employees

    override fun createPresenter(): EmployeesViewModel {
        return mainInjector.getManagementEmployeesFeature()
    }
}
