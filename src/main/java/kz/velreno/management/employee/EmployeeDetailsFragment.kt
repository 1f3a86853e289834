/*
 * Pairs the employee detail layout with an EmployeeDetailsViewModel, which createPresenter takes
 * from mainInjector's feature getter instead of building it here with its dependencies.
 */
package kz.velreno.management.employee

import kz.velreno.R
import kz.velreno.binding.ViewManagementEmployeeDetailsBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class EmployeeDetailsFragment :
    MainActivityScopedFragment<ViewManagementEmployeeDetailsBinding, EmployeeDetailsViewModel>() {
    override val layoutId: Int
        get() = R.layout.view_management_employee_details

    override fun createPresenter(): EmployeeDetailsViewModel {
        return mainInjector.getManagementEmployeeDetailsFeature()
    }
}
