/*
 * Presenter for the search categories grid: it loads categories into an observable list, holds one
 * leftover category aside, and routes taps to the branches map. Category taps and the near-me
 * action both go through the location permission request, and near-me also needs location enabled
 * or it offers a settings dialog. Loading starts from onPause while the list is empty and
 * selectionCounter reports idle.
 */
package kz.velreno.ui.module.searchbranch.categories

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.DictionaryRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.location.LocationTracker
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment
import kz.velreno.ui.module.services.SpacingItemDecoration

class CategoriesPresenter(
	private val permissions: PermissionChecker,
	private val res: StringProvider,
	private val uiPrefs: MainScreenPrefs,
	private val userLocationProvider: LocationTracker,
	private val router: Router,
	private val api: RequestExecutor,
	private val dictInteractor: DictionaryRepository,
	private val analytics: AppAnalytics)
	: BasePresenter<BaseView>() {

	/**
	 * Passed to each category request and reset in onDestroy; the load guard in onPause reads its
	 * isIdle.
	 */
	val selectionCounter: SelectionCounter = SelectionCounter()
	/**
	 * Holds the category pulled out of the grid when one is left over in the last row.
	 */
	val selectedBranch: ObservableField<SearchCategoryUiModel> = ObservableField()
	val branches: ObservableList<SearchCategoryUiModel> = ObservableArrayList<SearchCategoryUiModel>()
	val decoration: SpacingItemDecoration = SpacingItemDecoration(1, R.color.stroke, 3)

	private fun checkPermission() = permissions.requestLocationPermission()

	/**
	 * Both navigation routes use the branches_map destination; here the category name is the label
	 * and the query filters by category.
	 */
	private fun openBranchesMap(uiModel: SearchCategoryUiModel) {
		val query = SearchQuery(uiModel.category)
		router.navigate(
			"branches_map",
			BranchResultsFragment.createArguments(uiModel.category.name, query))
	}

	fun onBranchSelected(uiModel: SearchCategoryUiModel) {
		if (!uiPrefs.isSearchLocationPermissionAsked) {
			lifecycleDisposables.add(this.checkPermission().subscribe { _ ->
				openBranchesMap(uiModel)
			})
			// The flag is stored right after subscribing, before any answer arrives, and the map
			// then opens whatever the answer is, so only the first selection goes through the
			// request.
			uiPrefs.setSearchLocationPermissionAsked(true)
		} else {
			openBranchesMap(uiModel)
		}
	}

	/**
	 * Does nothing when no category was held aside.
	 */
	fun onSelectedBranchClicked() {
		val branch = this.selectedBranch.get()

		if (branch != null) {
			onBranchSelected(branch)
		}
	}

	fun onNearMeClicked() {
		analytics.logNearMeClicked()

		// Unlike a category tap, the request runs on every click and nothing happens when it is
		// denied.
		lifecycleDisposables.add(this.checkPermission().subscribe { permissionGranted ->
			if (permissionGranted) {
				if (userLocationProvider.isLocationEnabled()) {
					val label = res.getString(R.string.label_near_me)
					val query = SearchQuery(isNearUser = true)
					router.navigate("branches_map", BranchResultsFragment.createArguments(label, query))
				} else {
					// With no attached view there is nowhere to show the dialog, so the click is
					// dropped.
					val view = this.getView()
					if (view != null) {
						val dialog = ConfirmDialog()
						dialog.setTitleRes(R.string.label_location)
						dialog.setMessageText(res.getString(R.string.message_enable_location_settings))
						dialog.setOkTextRes(R.string.label_settings)
						dialog.setOnConfirm { userLocationProvider.openLocationSettings() }
						view.getActivity().showDialog(dialog)
					}
				}
			}
		})
	}

	private fun loadCategories() {
		viewDisposables.add(api.execute(dictInteractor.fetchBranchCategories(), selectionCounter, { categories ->
			branches.addAll(categories.map { SearchCategoryUiModel.create(it) })

			// A single leftover item in the last row of three is shown separately
			if (categories.size % 3 == 1) {
				// For example 7 categories give 7 % 3 == 1, so index 6 is moved to selectedBranch
				// and the grid keeps 6; indexing by categories.size relies on branches being empty
				// before addAll, which the onPause guard ensures.
				selectedBranch.set(branches[categories.size - 1])
				branches.remove(branches[categories.size - 1])
			}
		}))
	}

    // Titles of more than one word take two grid spans
    fun computeSpanSize(uiModel: SearchCategoryUiModel): Int {
        // Trailing empty pieces are dropped, so "Car wash" gives two words and span 2, while
        // "Tires" gives span 1.
        val words = uiModel.title.split(pattern).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (words.size > 1) {
            2
        } else {
            1
        }
    }

	override fun onDestroy() {
		super.onDestroy()
		selectionCounter.reset()
	}

	override fun onPause() {
		super.onPause()

		// The load runs only while nothing is listed and selectionCounter.isIdle() holds, so
		// repeated pauses don't append the same categories again.
		if (branches.isEmpty() && selectionCounter.isIdle()) {
			loadCategories()
		}
	}

}
