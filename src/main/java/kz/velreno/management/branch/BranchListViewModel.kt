/*
 * Keeps the branch list screen's state in observable fields that a data-bound view reads through
 * its getters, and runs every request through RequestExecutor with one shared SelectionCounter.
 * Each onPause starts a branch fetch and a city fetch. The branch result replaces the list
 * contents and sets the empty flag. The city result is cached, and the list is re-added so that
 * getBranchSubtitle can join each branch's city name to its address. The add menu item opens
 * BranchFormActivity, and an OK result shows a message and fetches the branches again.
 */
package kz.velreno.management.branch

import android.app.Activity
import android.view.MenuItem
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import java.util.Locale
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.appupdate.ActivityResultDispatcher.ActivityResult
import kz.velreno.appupdate.NavigationController
import kz.velreno.base.BasePresenter
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.City
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.ui.module.management.branchform.BranchFormActivity
import kz.velreno.ui.widget.customappbar.CustomAppBar

class BranchListViewModel(
    api: RequestExecutor,
    dictInteractor: DictionaryRepository,
    organizationInteractor: OrganizationRepository,
    roleInteractor: RoleInteractor,
    router: Router
) :
    BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {
    /**
     * Refilled in place with clear and addAll rather than replaced, so observers of this one list
     * instance see every change.
     */
    private val branches = ObservableArrayList<Branch>()
    /**
     * Passed to every request this class starts, and reset in reload and onDestroy.
     */
    private val loader = SelectionCounter()
    private val emptyState = ObservableBoolean()
    private val refreshing = ObservableBoolean()
    private val api: RequestExecutor
    private val router: Router
    private val organizationInteractor: OrganizationRepository
    private val roleInteractor: RoleInteractor
    private val dictInteractor: DictionaryRepository
    /**
     * Stays null until the first city fetch succeeds, and getBranchSubtitle returns null for every
     * branch until then.
     */
    private var cities: List<City>? = null

    private fun handleAddBranchResult(result: ActivityResult) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            view?.showSuccess(R.string.success_add_branch)
            loadBranches()
        }
    }

    /**
     * Does nothing when no role is selected. On success it clears refreshing and replaces the list
     * contents. For example, three branches give emptyState false and three items, while an empty
     * result gives an empty list and emptyState true.
     */
    private fun loadBranches() {
        if (roleInteractor.getSelectedRole() != null) {
            viewDisposables.add(
                api.execute(
                    organizationInteractor.fetchBranches(),
                    loader,
                    { list: List<Branch> ->
                        refreshing.set(false)
                        branches.clear()
                        if (list.isEmpty()) {
                            emptyState.set(true)
                        } else {
                            emptyState.set(false)
                            branches.addAll(list)
                        }
                    }
                )
            )
        }
    }

    private fun loadCities() {
        viewDisposables.add(
            api.execute(
                dictInteractor.fetchCities(),
                loader,
                { cities: List<City> ->
                    this.cities = cities
                    // Re-add the branches so that their subtitles are rebound with the city names
                    if (branches.size > 0) {
                        // A copy is needed because clearing the field first would otherwise also
                        // empty the source that addAll reads from.
                        val branches = java.util.ArrayList(branches)
                        this.branches.clear()
                        this.branches.addAll(branches)
                    }
                }
            )
        )
    }

    fun goBack() {
        router.back()
    }

    fun openBranchDetails(branch: Branch) {
        router.navigate("management_branch_details", BranchDetailsFragment.buildArgs(branch.id))
    }

    fun getBranches(): ObservableList<Branch> {
        return branches
    }

    fun getEmptyState(): ObservableBoolean {
        return emptyState
    }

    /**
     * Resets the loader and then fetches branches only, so the cached cities are kept as they are.
     */
    fun reload() {
        loader.reset()
        loadBranches()
    }

    fun getLoader(): SelectionCounter {
        return loader
    }

    fun getRefreshing(): ObservableBoolean {
        return refreshing
    }

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
        refreshing.set(false)
    }

    /**
     * refreshing is set true after both fetches are started, and the branch success callback sets
     * it false again.
     */
    override fun onPause() {
        super.onPause()
        loadBranches()
        loadCities()
        refreshing.set(true)
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // Any other menu item is ignored, and so is a click made while no view is attached.
        if (menuItem.itemId == R.id.action_add && view != null) {
            val single = view!!.launchActivityForResult(
                BranchFormActivity::class.java
            )
            viewDisposables.add(
                single.subscribe(LambdaConsumer(this::handleAddBranchResult))
            )
        }
    }

    /**
     * Matches branch.cityId against the cached cities by id. A match gives "<city name>,
     * <address>" in the default locale, and no match or no cached cities gives null.
     */
    fun getBranchSubtitle(branch: Branch): String? {
        val branchCity = cities?.firstOrNull { it.id == branch.cityId }
        if (branchCity != null) {
            return String.format(
                Locale.getDefault(),
                "%s, %s",
                branchCity.name,
                branch.address
            )
        }
        return null
    }

    init {
        this.api = api
        this.router = router
        this.dictInteractor = dictInteractor
        this.organizationInteractor = organizationInteractor
        this.roleInteractor = roleInteractor
    }
}
