/*
 * Shows one branch with a two-entry action menu, edit and activate or deactivate. On pause it
 * requests the city dictionary and, from the saved arguments, the branch; the two results can
 * arrive in either order, and whichever comes second fills the city label. Toggling sends an
 * activation request and, on success, flips the branch in place and relabels the menu entry.
 * Editing opens a form activity and then returns to the branches list.
 */
package kz.velreno.management.branch

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ObservableField
import java.util.Locale
import kz.velreno.R
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.City
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BranchInteractor
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.router.Router
import kz.velreno.base.BasePresenter
import kz.velreno.appupdate.ActivityResultDispatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.ui.module.management.branchform.BranchFormActivity

class BranchDetailsViewModel(
        private val api: RequestExecutor,
        private val branchInteractor: BranchInteractor,
        private val dictInteractor: DictionaryRepository,
        private val organizationInteractor: OrganizationRepository,
        private val roleInteractor: RoleInteractor,
        private val router: Router
) : BasePresenter<BaseView>(), DialogConfigurer {

    val branch = ObservableField<Branch>()
    val cityLabel = ObservableField<String?>()
    val titleText = ObservableField<String?>()
    /**
     * Passed as the loading tracker to every request in this class; reset in onDestroy.
     */
    val refresher = SelectionCounter()
    /**
     * The same instance sits in menuItems, so relabeling it in updateActivateLabel changes the
     * visible menu entry.
     */
    private val activateItem = DialogConfig("ITEM_ACTIVATE", R.string.action_activate)
    /**
     * Null until fetchCities succeeds; updateCityLabel then finds no city and leaves the label
     * unchanged.
     */
    private var cities: List<City>? = null

    val backAction: () -> Unit = { router.back() }

    val menuItems: List<DialogConfig> = mutableListOf(
            DialogConfig("ITEM_EDIT", R.string.action_edit),
            activateItem
    )

    private fun loadCities() {
        viewDisposables.add(
                api.execute(dictInteractor.fetchCities(), refresher, { items ->
                    cities = items
                    // If the branch has not arrived yet, loadBranch builds the label later,
                    // because cities is set by then.
                    if (branch.get() != null) updateCityLabel()
                })
        )
    }

    /**
     * RESULT_OK only adds the success message; every result, cancelled included, returns to the
     * branches list with history cleared.
     */
    private fun handleEditResult(result: ActivityResultDispatcher.ActivityResult) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            view?.showSuccess(R.string.success_update)
        }
        router.backTo("management_branches", clearHistory = true)
    }

    private fun toggleActive() {
        val role = roleInteractor.getSelectedRole()
        if (role != null) {
            // Does nothing if the branch has not loaded yet.
            val branch = branch.get() ?: return
            // The request follows the state before the call, so an active branch gets the
            // deactivate request.
            val action = if (branch.isActive)
                organizationInteractor.deactivateEmployee(branch.id, role)
            else
                organizationInteractor.activateEmployee(branch.id, role)

            viewDisposables.add(
                    api.execute(action, refresher, {
                        // This is the local branch captured above; it has not been mutated yet, so
                        // isActive still reports the state before the request.
                        if (branch.isActive) {
                            branch.deactivate()
                            view?.showSuccess(R.string.success_deactivate_branch)
                        } else {
                            branch.activate()
                            view?.showSuccess(R.string.success_activate_branch)
                        }
                        // The field still holds the same object, so set would not signal a change;
                        // notifyChange makes bindings re-read the mutated branch.
                        this.branch.notifyChange()
                        updateActivateLabel()
                    })
            )
        }
    }

    /**
     * Does nothing before the branch loads, so the entry keeps its initial activate label.
     */
    private fun updateActivateLabel() {
        val b = branch.get() ?: return
        if (b.isActive) activateItem.updateCounter(R.string.action_deactivate)
        else activateItem.updateCounter(R.string.action_activate)
    }

    /**
     * Writes "<city name>, <address>"; nothing changes when the branch has no city id or that id
     * is not in cities.
     */
    private fun updateCityLabel() {
        val b = branch.get() ?: return
        val cityId = b.cityId
        if (cityId != null) {
            val city = cities?.firstOrNull { it.id == cityId }
            if (city != null) {
                cityLabel.set(String.format(Locale.getDefault(), "%s, %s",
                        city.name, b.address))
            }
        }
    }

    /**
     * This request runs on lifecycleDisposables, while the city, toggle and edit subscriptions use
     * viewDisposables.
     */
    private fun loadBranch(id: Int) {
        lifecycleDisposables.add(
                api.execute(branchInteractor.fetchBranch(id, true), refresher, { branch ->
                    this.branch.set(branch)
                    titleText.set(branch?.name)
                    updateActivateLabel()
                    if (cities != null) updateCityLabel()
                })
        )
    }

    /**
     * Dispatches on the config's text key; a null text or an unknown key does nothing.
     */
    override fun onConfigure(item: DialogConfig) {
        val text = item.text
        if (text != null) {
            when (text) {
                "ITEM_ACTIVATE" -> toggleActive()
                "ITEM_EDIT" -> {
                    // Editing needs a loaded branch, and without a view no form is launched.
                    val branch = branch.get() ?: return
                    val bundle = Bundle()
                    bundle.putInt("EXTRA_BRANCH_ID", branch.id)
                    val view = view
                    if (view != null) {
                        // The form's result reaches handleEditResult through CallbackConsumer and
                        // is cast to ActivityResult first.
                        viewDisposables.add(
                                view.launchActivityForResult(BranchFormActivity::class.java, bundle)
                                        .subscribe(CallbackConsumer { o -> handleEditResult(o as ActivityResultDispatcher.ActivityResult) })
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        refresher.reset()
    }

    /**
     * Cities are requested on every call, and the branch only when a saved bundle is still there
     * to consume.
     */
    override fun onPause() {
        super.onPause()
        loadCities()
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            val id = bundle.getInt("ARG_BRANCH")
            // Bundle.getInt returns 0 when ARG_BRANCH is absent, so a missing or zero id navigates
            // back instead of loading.
            if (id != 0) loadBranch(id) else router.back()
        }
    }
}
