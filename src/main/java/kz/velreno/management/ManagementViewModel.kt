/*
 * Backs the management screen, which has a header built from the selected role and a list of up to
 * two counter items: branches and employees. The header shows the client's own user for client
 * roles and the role's organization otherwise. On pause it subscribes to user and role changes. A
 * role change fetches the organization when the role has one and always rebuilds the list from
 * feature permissions. A fetched organization fills both counters, and tapping an item navigates
 * by its code.
 */
package kz.velreno.management

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import java.util.Locale
import kz.velreno.R
import kz.velreno.data.entity.core.Organization
import kz.velreno.data.entity.core.Role
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.router.Router
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.navigation.BaseView

class ManagementViewModel(
        private val api: RequestExecutor,
        private val perms: AppPermissions,
        private val organizationInteractor: OrganizationRepository,
        private val res: StringProvider,
        private val roleInteractor: RoleInteractor,
        private val router: Router,
        private val userInteractor: UserProfileService
) : BasePresenter<BaseView>() {

    /**
     * Filled only by updateItems with the two fixed instances below, so setText on them updates
     * the shown counters without rebuilding the list.
     */
    val items: ObservableList<ObservableValue> = ObservableArrayList()
    val loader = SelectionCounter()
    val progress = ObservableBoolean(true)
    /**
     * Code 1 is what onItemClick maps to the employees route; its text becomes the employee count
     * from updateCounts.
     */
    private val employeesItem = ObservableValue(1, res.getString(R.string.label_employees))
    /**
     * Code 2 maps to the branches route; its text becomes the number of branches in the loaded
     * organization.
     */
    private val branchesItem = ObservableValue(2, res.getString(R.string.label_branches))

    /**
     * Null until the first fetch succeeds; updateCounts returns early while it is null.
     */
    private var organization: Organization? = null

    val retryAction: () -> Unit = { router.back() }

    /**
     * Clients get their own full name and other roles the legal name of the role's organization;
     * null when no role is selected or that source is missing.
     */
    fun getTitle(): String? {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            if (role.isClient) {
                val u = userInteractor.user
                if (u != null) return u.fullName
            } else {
                val org = role.organization
                if (org != null) return org.legalName
            }
        }
        return null
    }

    /**
     * For a non-client role with no organization, String.format prints the literal null, giving
     * "<label>: null"; clients get "id: <code>" only when a user is present.
     */
    fun getSubtitle(): String? {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            if (!role.isClient) {
                val org = role.organization
                return String.format(Locale.getDefault(), "%s: %s",
                        res.getString(R.string.label_iin_or_bin),
                        org?.bin)
            }
            val u = userInteractor.user
            if (u != null) return String.format(Locale.getDefault(), "id: %s", u.code)
        }
        return null
    }

    fun getAvatarUrl(): String? {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            if (role.isClient) return userInteractor.language
            val org = role.organization
            if (org != null) return org.mainImageUrl
        }
        return null
    }

    /**
     * Clients get their formatted phone number. Roles that are neither client nor organization get
     * "<you label>: <role name in lower case>". Organization roles and missing data give null.
     */
    fun getContactLine(): String? {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            if (role.isClient) {
                val u = userInteractor.user
                if (u != null) {
                    val phone = u.phoneNumber
                    return if (phone != null) phone.formatPhoneNumber() else null
                }
            } else if (!role.isOrganization) {
                val org = role.organization
                if (org != null) {
                    return String.format(Locale.getDefault(), "%s: %s",
                            res.getString(R.string.label_you),
                            role.getName(res)!!.lowercase(Locale.getDefault()))
                }
            }
        }
        return null
    }

    /**
     * Follows the same split as getAvatarUrl: clients need a user whose hasAvatar is true, other
     * roles need an organization with a non-null main image URL.
     */
    fun hasAvatar(): Boolean {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            if (role.isClient) {
                val u = userInteractor.user
                return u != null && u.hasAvatar()
            }
            val org = role.organization
            return org != null && org.mainImageUrl != null
        }
        return false
    }

    /**
     * Codes other than 1 and 2 are ignored.
     */
    fun onItemClick(item: ObservableValue) {
        when (item.code) {
            2 -> router.navigate("management_branches")
            1 -> router.navigate("management_employees")
        }
    }

    /**
     * The loader is reset first, then the organization is fetched again; the counters change only
     * when that fetch succeeds.
     */
    fun reload() {
        loader.reset()
        loadOrganization()
    }

    /**
     * A role without an organization id skips the fetch but still rebuilds the list, because
     * updateItems reads only permissions.
     */
    private fun handleRoleChange(role: Role?) {
        role?.organizationId?.let { loadOrganization() }
        updateItems()
    }

    /**
     * Only raises change notifications for a fixed set of bound property ids; it reads and fetches
     * nothing, so bound views just re-read those properties.
     */
    private fun loadCounts() {
        notifyPropertyChanged(45)
        notifyPropertyChanged(59)
        notifyPropertyChanged(14)
        notifyPropertyChanged(43)
        notifyPropertyChanged(50)
    }

    /**
     * Example: with branches with ids 5 and 7, where 7 has 12 employees, a role on branch 7 shows
     * 2 and 12. A role on branch 9 shows 2 and 0. A role with no branch shows the organization's
     * total, or 0 when that is null.
     */
    private fun updateCounts() {
        val org = organization ?: return
        branchesItem.setText(org.branches.size.toString())

        var count = 0
        val role = roleInteractor.getSelectedRole()
        // A selected role is required here; with none, the !! throws.
        val branchId = role!!.branchId
        if (branchId != null) {
            val branch = org.branches.firstOrNull { it.id == branchId }
            if (branch != null) count = branch.employeeCount
        } else {
            val c = org.employeeCount
            if (c != null) count = c
        }

        employeesItem.setText(count.toString())
    }

    /**
     * Clearing first keeps the list free of duplicates; branches always precede employees, and
     * with neither feature the list is empty.
     */
    private fun updateItems() {
        items.clear()
        if (perms.hasFeature("MANAGE_BRANCHES")) items.add(branchesItem)
        if (perms.hasFeature("MANAGE_EMPLOYEES")) items.add(employeesItem)
    }

    /**
     * The subscription is tied to lifecycleDisposables. Progress, the stored organization and the
     * counts change only inside the success callback.
     */
    private fun loadOrganization() {
        lifecycleDisposables.add(
                api.execute(organizationInteractor.fetchOrganization(), loader, { org ->
                    progress.set(false)
                    organization = org
                    updateCounts()
                })
        )
    }

    /**
     * Leaves both the loader and the progress flag idle after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
        progress.set(false)
    }

    /**
     * Each call adds new user and role subscriptions, then zeroes both counters and turns progress
     * on until an organization arrives.
     */
    override fun onPause() {
        super.onPause()
        lifecycleDisposables.add(userInteractor.observeUser { loadCounts() })
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleChange))
        employeesItem.setText("0")
        branchesItem.setText("0")
        progress.set(true)
    }
}
