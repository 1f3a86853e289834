/*
 * Loads the organization's branches and picks the next screen. loadBranches runs fetchBranches
 * through RequestExecutor, tracking progress in loadingState, and stores the list and an empty
 * flag for binding. It may skip the list by replacing it with the form, while a user click pushes
 * the form on top. The subscription goes into viewDisposables.
 */
package kz.velreno.ui.module.bills.createbill.branches

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.Role
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.bills.createbill.presenter.CreateBillPresenter

class BranchesViewModel (
    private val api: RequestExecutor,
    private val organizationInteractor: OrganizationRepository,
    private val roleInteractor: RoleInteractor,
    private val router: Router
) : BasePresenter<BaseView>() {

    private val loadingState = SelectionCounter()
    private val branchesLiveData = ObservableField<List<Branch>>()
    private val emptyState = ObservableBoolean()

    /**
     * Both branches pass the branch id as arguments plus the Branch itself. replace drops the
     * branch screen from the stack, and navigate keeps it under the form.
     */
    private fun navigateToForm(item: Branch, clearStack: Boolean) {
        if (clearStack) {
            router.replace(
                "create_bill_form",
                CreateBillPresenter.newArguments(item.id),
                item
            )
        } else {
            router.navigate(
                "create_bill_form",
                CreateBillPresenter.newArguments(item.id),
                item
            )
        }
    }

    private fun loadBranches() {
        viewDisposables.add(
            api.execute(organizationInteractor.fetchBranches(), loadingState, {
                branchesLiveData.set(it)
                emptyState.set(it.isEmpty())
                val selectedRole = roleInteractor.getSelectedRole()
                // A single branch opens its form at once, whatever the selected role.
                if (it.size == 1) {
                    navigateToForm(it[0], true)
                } else if (selectedRole != null &&
                    Role.shouldAttachToBranch(selectedRole.roleType)) {
                    // A role tied to a branch only opens its own branchId. For example, with three
                    // branches and no id match, an error dialog shows. An empty list with such a
                    // role also gives the dialog. With no role or another role type, the list
                    // simply stays, and emptyState is true when it is empty.
                    val branch = it.firstOrNull { branch -> branch.id == selectedRole.branchId }
                    if (branch == null) {
                        view?.showDialog(
                            ErrorDialog().apply {
                                withMessageRes(R.string.help_create_bill_branch_inactive)
                                // view is read again when the callback fires, so nothing happens
                                // if it is gone by then.
                                withCallback { view?.finishWithResult(0) }
                            }
                        )
                    } else navigateToForm(branch, true)
                }
            })
        )
    }

    fun onBranchClick(branch: Branch) {
        navigateToForm(branch, false)
    }

    /**
     * Each onPause call starts a new fetch and adds another disposable.
     */
    override fun onPause() {
        super.onPause()
        loadBranches()
    }

    fun getBranchesLiveData(): ObservableField<List<Branch>> = branchesLiveData

    fun getLoadingState(): SelectionCounter = loadingState

    fun getEmptyState(): ObservableBoolean = emptyState

    fun onBack() {
        router.back()
    }
}
