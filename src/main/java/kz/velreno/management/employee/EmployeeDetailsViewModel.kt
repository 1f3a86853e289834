/*
 * Presents one employee passed in the saved bundle under ARG_EMPLOYEE and exposes it, with labels
 * derived from it, to a data-bound view. On onPause the bundle is consumed, and bindEmployee
 * stores the employee and builds the action list. That list gets a delete action only when the
 * permission rule for the employee's role type allows it. Choosing delete through onConfigure
 * opens a yes/no ConfirmDialog, and confirming sends a remove request. When the request completes,
 * the screen shows a success message and returns to the employees route with history cleared.
 */
package kz.velreno.management.employee

import androidx.databinding.ObservableField
import java.util.Locale
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.RemoveEmployeeRequest
import kz.velreno.data.entity.core.Employee
import kz.velreno.data.entity.core.Role
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.permission.AppPermissions
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.timedialog.ConfirmDialog

class EmployeeDetailsViewModel(
    api: RequestExecutor,
    perms: AppPermissions,
    organizationInteractor: OrganizationRepository,
    res: StringProvider,
    roleInteractor: RoleInteractor,
    router: Router
) :
    BasePresenter<BaseView>(), DialogConfigurer {
    private val employee = ObservableField<Employee>()
    private val actions = ObservableField<List<DialogConfig>>()
    private val loader = SelectionCounter()
    /**
     * Exposed through getOnDelete; it only navigates back and sends no request.
     */
    private val onDelete: () -> Unit = { router.back() }
    private val perms: AppPermissions
    private val router: Router
    private val api: RequestExecutor
    private val res: StringProvider
    private val roleInteractor: RoleInteractor
    private val organizationInteractor: OrganizationRepository
    /**
     * Builds a new action list on every call, so binding again never duplicates the delete entry.
     */
    private fun bindEmployee(employee: Employee) {
        this.employee.set(employee)
        val actions: MutableList<DialogConfig> = ArrayList()
        val type: Int? = employee.roleType
        // Defaults to true, so a null role type, or any type other than the three checked, keeps
        // the delete action without a permission check.
        var showDelete = true
        // Deleting an employee needs the permission to add an employee of that role type
        if (type != null) {
            if (type == Role.BRANCH_ADMIN) {
                showDelete = perms.hasFeature("ADD_BRANCH_ADMIN")
            } else if (type == Role.ACCOUNTANT) {
                showDelete = perms.hasFeature("ADD_ACCOUNTANT")
            } else if (type == Role.OWNER) {
                showDelete = perms.hasFeature("ADD_OWNER")
            }
        }
        if (showDelete) {
            actions.add(DialogConfig("ITEM_DELETE", R.string.action_delete))
        }
        // When delete is hidden, an empty list is set rather than null.
        this.actions.set(actions)
    }

    private fun showDeleteConfirmation() {
        val dialog = ConfirmDialog()
        dialog.setMessageText(res.getString(R.string.confirm_delete_employee))
        dialog.setOkTextRes(R.string.action_yes)
        dialog.setCancelTextRes(R.string.action_no)
        dialog.setOnConfirm { deleteEmployee() }
        view?.showDialog(dialog)
    }

    /**
     * Throws IllegalStateException if confirmation runs before any employee was bound. Without a
     * selected role it returns without sending a request.
     */
    private fun deleteEmployee() {
        val selectedRole = roleInteractor.getSelectedRole()
        val deletedEmployee = employee.get()
        if (deletedEmployee == null) {
            throw IllegalStateException("Employee is null when trying to delete him.")
        }
        if (selectedRole != null) {
            // The request is filled in but only the role id is sent
            val request = RemoveEmployeeRequest()
            request.roleId = selectedRole.id
            request.employeeRoleId = deletedEmployee.roleId
            val single = organizationInteractor.removeEmployee(deletedEmployee.roleId)
            // On completion it shows the success message and returns to the management_employees
            // route with clearHistory set to true.
            lifecycleDisposables.add(
                api.execute(
                    single,
                    loader,
                    onComplete = {
                        view?.showSuccess(R.string.success_remove_employee)
                        router.backTo(
                            "management_employees",
                            clearHistory = true
                        )
                    }
                )
            )
        }
    }

    fun getEmployee(): ObservableField<Employee> {
        return employee
    }

    fun getActions(): ObservableField<List<DialogConfig>> {
        return actions
    }

    fun getLoader(): SelectionCounter {
        return loader
    }

    /**
     * Formats as "<label_position text>: <roleName>" in the default locale and is null until an
     * employee is bound. A null roleName is printed as the text null by String.format.
     */
    val positionLabel: String?
        get() {
            val employee = employee.get()
            return if (employee != null) {
                String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    res.getString(R.string.label_position),
                    employee.roleName
                )
            } else {
                null
            }
        }
    /**
     * Follows the same pattern with the branch label. hasBranch tells whether branchName is
     * present, because a missing branchName would show as the text null.
     */
    val branchLabel: String?
        get() {
            val employee = employee.get()
            return if (employee != null) {
                String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    res.getString(R.string.label_branch),
                    employee.branchName
                )
            } else {
                null
            }
        }

    /**
     * Returns false both when no employee is bound and when the bound employee has no branch name.
     */
    fun hasBranch(): Boolean {
        val employee = employee.get()
        return employee != null && employee.branchName != null
    }

    fun getOnDelete(): () -> Unit {
        return onDelete
    }

    /**
     * Dispatches on the item's text key. Only ITEM_DELETE is handled, and any other value does
     * nothing.
     */
    override fun onConfigure(item: DialogConfig) {
        val text: String? = item.text
        when (text) {
            "ITEM_DELETE" -> showDeleteConfirmation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
    }

    /**
     * A missing bundle or a null ARG_EMPLOYEE value leaves the employee and actions bound earlier
     * in place.
     */
    override fun onPause() {
        super.onPause()
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            val employee = bundle.getSerializable("ARG_EMPLOYEE") as Employee?
            if (employee != null) {
                bindEmployee(employee)
            }
        }
    }

    init {
        this.perms = perms
        this.router = router
        this.api = api
        this.res = res
        this.organizationInteractor = organizationInteractor
        this.roleInteractor = roleInteractor
    }
}
