/*
 * Loads the employees visible to the selected role and publishes them through observable fields
 * for a data-bound list screen. A role tied to a branch gets that branch's employees, and any
 * other role gets the organization-wide list. Each onPause triggers a fetch, and reload resets the
 * loader first. The add menu item launches EmployeeFormActivity, and an OK result fetches again
 * and shows a success message. Tapping an employee opens the details route with the employee
 * stored in the bundle.
 */
package kz.velreno.management.employee

import android.app.Activity
import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Locale
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.appupdate.ActivityResultDispatcher.ActivityResult
import kz.velreno.appupdate.NavigationController
import kz.velreno.base.BasePresenter
import kz.velreno.data.entity.core.Employee
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.ui.module.management.employeeform.EmployeeFormActivity
import kz.velreno.ui.widget.customappbar.CustomAppBar
import kz.velreno.util.bundleOf

class EmployeesViewModel(
    private val api: RequestExecutor,
    private val organizationInteractor: OrganizationRepository,
    private val roleInteractor: RoleInteractor,
    private val router: Router
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {
    private val loader: SelectionCounter = SelectionCounter()
    private val employees = ObservableField<List<Employee>>()
    private val loadingFlag = ObservableBoolean()
    private val showFab = ObservableBoolean(true)

    /**
     * On RESULT_OK the list is fetched again before the success message is shown. Any other result
     * code is ignored.
     */
    private fun handleEmployeeFormResult(result: ActivityResult) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadEmployees()
            view?.showSuccess(R.string.success_add_employee)
        }
    }

    private fun openEmployeeForm() {
        view?.let {
            val single = it.launchActivityForResult(
                EmployeeFormActivity::class.java
            )
            viewDisposables.add(
                single.subscribe(ActionConsumer(this::handleEmployeeFormResult))
            )
        }
    }

    /**
     * Without a selected role nothing is fetched, and the flags keep their current values. Each
     * success sets showFab false and replaces the whole list.
     */
    private fun loadEmployees() {
        val selectedRole = roleInteractor.getSelectedRole()
        if (selectedRole != null) {
            val employees = if (selectedRole.branchId != null) organizationInteractor.getBranchEmployees(
                selectedRole
            ) else organizationInteractor.fetchEmployees()
            // Cleared before the request starts. The callback sets it true only for an empty
            // result, so a non-empty list leaves it false.
            loadingFlag.set(false)
            lifecycleDisposables.add(
                api.execute(
                    employees,
                    loader,
                    { list: List<Employee> ->
                        showFab.set(false)
                        if (list.isEmpty()) {
                            loadingFlag.set(true)
                        }
                        this.employees.set(list)
                    }
                )
            )
        }
    }

    fun goBack() {
        router.back()
    }

    fun getEmployees(): ObservableField<List<Employee>> {
        return employees
    }

    fun isLoadingFlag(): ObservableBoolean {
        return loadingFlag
    }

    fun getLoader(): SelectionCounter {
        return loader
    }

    fun isAssigned(employee: Employee): Boolean {
        return employee.assignmentDescription != null
    }

    /**
     * Formats the description with %s, so a null description becomes the text null. isAssigned
     * tells whether that case applies.
     */
    fun getAssignmentLabel(employee: Employee): String {
        return String.format(Locale.getDefault(), "%s", employee.assignmentDescription)
    }

    fun reload() {
        loader.reset()
        loadEmployees()
    }

    /**
     * Passes the whole employee object under ARG_EMPLOYEE, the key that EmployeeDetailsViewModel
     * reads back in onPause.
     */
    fun openEmployeeDetails(employee: Employee) {
        router.navigate(
            "management_employee_details",
            bundleOf("ARG_EMPLOYEE" to employee)
        )
    }

    fun getShowFab(): ObservableBoolean {
        return showFab
    }

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
        showFab.set(false)
    }

    /**
     * showFab is set true before the fetch, and the success callback sets it false again.
     */
    override fun onPause() {
        super.onPause()
        showFab.set(true)
        loadEmployees()
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.action_add) {
            openEmployeeForm()
        }
    }
}
