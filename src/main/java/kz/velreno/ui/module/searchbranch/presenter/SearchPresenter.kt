/*
 * Drives the search screen. Text typed into searchText goes through a debouncer to handleSearch,
 * which either clears the suggestions or asks the repository for new ones through the request
 * executor, filling suggestions and emptyState for binding. Picking a suggestion opens the
 * branches map, and only the first pick asks for location permission beforehand. The controller
 * fragment must be assigned before showSearchScreen or hideSearchScreen run. searchVisible tracks
 * the panel so a back press can close it.
 */
package kz.velreno.ui.module.searchbranch.presenter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.DebouncedAction
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.SearchRepository
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.module.searchbranch.model.Suggestion
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment

class SearchPresenter(
	private val api: RequestExecutor,
	private val permissions: PermissionChecker,
	private val searchInteractor: SearchRepository,
	private val router: Router,
	private val uiPrefs: MainScreenPrefs
) : BasePresenter<BaseView>(), BackPressHandler {
	/**
	 * Set only by showSearchScreen and hideSearchScreen; handleBackPress reads it to decide
	 * whether to consume the press.
	 */
	private var searchVisible = false
	lateinit var controller: SearchFragment

	val searchText = ObservableField("")
	val suggestions = ObservableField<List<Suggestion>>()
	val emptyState = ObservableBoolean()
	val loadingState = SelectionCounter()
	val searchProgress = SelectionCounter()

	private val debouncer = DebouncedAction<String>(400, ::handleSearch)

	init {
		searchText.onPropertyChanged {
			// Every change is handed to the debouncer, including clearing to an empty string, so
			// blank text also reaches handleSearch and clears the list.
			searchText.get()?.let { debouncer.submit(it) }
			// notifies the bound property with BR id 35
			notifyPropertyChanged(35)
		}
	}

	private fun handleSearch(text: String) {
		// Blank input resets the list to empty and hides the empty state instead of sending a
		// request.
		if (text.trim().isBlank()) {
			suggestions.set(emptyList())
			emptyState.set(false)
		} else {
			requestSuggestions()
		}
	}

	private fun openBranches(suggestion: Suggestion) {
		val query = SearchQuery(
			searchText = suggestion.text
		)
		val branchesScreen = BranchResultsFragment.createArguments(
			title = suggestion.text,
			searchQuery = query
		)
		router.navigate("branches_map", branchesScreen)
	}

	private fun requestSuggestions() {
		// Reads the field's current value, not the text the debouncer passed to handleSearch.
		val text = searchText.get() ?: return
		val query = SearchQuery(searchText = text)
		// Reset before the request so that the empty state appears only once a finished request
		// returns zero suggestions.
		emptyState.set(false)
		
		viewDisposables.add(
			api.execute(
				source = searchInteractor.searchSuggestions(query),
				loadingVariable = searchProgress,
				onResult = {
					val list = it.allSuggestions.map { suggestion ->
						Suggestion(suggestion)
					}
					suggestions.set(list)
					emptyState.set(list.isEmpty())
				}
			)
		)
	}

	fun onSuggestionClicked(suggestion: Suggestion) {
		// The preference is set right after subscribing, so every later click goes straight to
		// openBranches whatever the permission answer was. On the first click, branches open only
		// when the permission stream emits.
		if (!uiPrefs.isSearchLocationPermissionAsked) {
			lifecycleDisposables.add(
				permissions.requestLocationPermission()
					.subscribe { _ -> openBranches(suggestion) }
			)
			uiPrefs.setSearchLocationPermissionAsked(true)
		} else {
			openBranches(suggestion)
		}
	}

	override fun handleBackPress(fromSystem: Boolean): Boolean {
		// Returning true consumes the back press and closes the panel; fromSystem is not
		// consulted.
		return if (searchVisible) {
			hideSearchScreen()
			true
		} else {
			false
		}
	}

	fun showSearchScreen() {
		controller.showSearch()
		searchVisible = true
	}

	fun hideSearchScreen() {
		controller.hideSearch()
		searchVisible = false
	}

	fun clearSearchText() {
		searchText.set("")
	}

	fun hasSearchText(): Boolean {
		val text = searchText.get()
		return text != null && !text.isBlank()
	}

	fun navigateBack() {
		getView()?.finishActivity()
	}
}
