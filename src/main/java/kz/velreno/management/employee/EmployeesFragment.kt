package kz.velreno.management.employee

import kz.velreno.R
import kz.velreno.databinding.ViewManagementEmployeesBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

/**
 * Employee list screen. Its view model is supplied by mainInjector.
 */
class EmployeesFragment : MainActivityScopedFragment<ViewManagementEmployeesBinding, EmployeesViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.view_management_employees
    }

    override fun createPresenter(): EmployeesViewModel {
        return mainInjector.employeesViewModel()
    }
}
