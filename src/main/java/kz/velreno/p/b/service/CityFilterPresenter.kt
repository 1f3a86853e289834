/*
 * Holds the selected city and branch-category filters and shows picker dialogs for them.
 * loadCities and loadSubCategories fetch a dictionary through the RequestExecutor, fill the cities
 * or categories list and open an OptionPickerDialog. Picking a different item updates the
 * selection, runs every queued onLoaded callback and empties the queue. Until a city is assigned,
 * the city follows the first non-null user profile, and city changes are pushed to citySubject.
 * Logout calls onDestroy, which cancels requests, resets the category and pushes an empty city.
 */
package kz.velreno.p.b.service

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import kz.velreno.R
import kz.velreno.navigation.BaseView
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.util.Optional
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.data.entity.core.City

class CityFilterPresenter(
    private val api: RequestExecutor,
    private val dictInteractor: DictionaryRepository,
    private val res: StringProvider,
    logoutInteractor: LogoutObserver,
    userInteractor: UserProfileService
) {

    /**
     * The country-wide entry, with the NO_CITY id; it is the initial selection and is appended to
     * the list when showAll is set.
     */
    private val kazakhstanCity = City(City.NO_CITY, res.getString(R.string.label_kazakhstan))
    private val citySubject = BehaviorProcessor.create<Optional<City?>>()

    private val cities = ArrayList<City>()
    private val categories = ArrayList<BranchCategory>()

    private val disposables = CompositeDisposable()
    private lateinit var userDisposable: Disposable
    /**
     * The onLoaded callbacks from both loaders share one queue; they run only when a pick changes
     * the selection, and the queue is emptied on every non-null pick.
     */
    private val callbacks = ArrayList<() -> Unit>()

    /**
     * This becomes true on any assignment to selectedCity, including the one made from the
     * profile, after which profile updates are ignored.
     */
    private var cityPicked = false
    private var loading = false

    var selectedCity: City = kazakhstanCity
        set(value) {
            field = value
            cityPicked = true
        }

    /**
     * The id -1 marks the "all" category.
     */
    var selectedCategory: BranchCategory = BranchCategory(-1, res.getString(R.string.label_all))

    init {
        // Only the first non-null user matters: that user's city is copied if it has one, and then
        // the subscription is disposed.
        userDisposable = userInteractor.observeUser { user ->
            if (user != null && !cityPicked) {
                if (user.city != null) {
                    selectedCity = user.city
                    citySubject.onNext(Optional(selectedCity))
                }
                userDisposable.disposeSafely()
            }
        }

        logoutInteractor.observeLogoutWith(this::onDestroy)
    }

    /**
     * selectedCity and cityPicked are left as they are; only the category, the request state and
     * the callbacks are reset.
     */
    fun onDestroy() {
        disposables.clear()
        loading = false
        selectedCategory = BranchCategory(-1, res.getString(R.string.label_all))
        citySubject.onNext(Optional(null))
        callbacks.clear()
    }

    fun loadCities(view: BaseView, counter: SelectionCounter?, showAll: Boolean, onLoaded: (() -> Unit)?) {
        if (onLoaded != null) {
            callbacks.add(onLoaded)
        }

        // While a city request is in flight, later calls only queue their callback, and the dialog
        // uses the first call's showAll.
        if (loading) {
            return
        }
        loading = true
        disposables.add(
            api.execute(dictInteractor.fetchCities(), counter, onResult = { cities ->
                this.cities.clear()
                this.cities.addAll(cities)
                if (showAll) {
                    // Appended after the fetched cities, so the country-wide entry is listed last.
                    this.cities.add(kazakhstanCity)
                }
                showCityFilter(view, showAll)
                loading = false
            }, onFailure = {
                loading = false
            })
        )
    }

    fun loadSubCategories(
        view: BaseView,
        counter: SelectionCounter? = null,
        showAll: Boolean = true,
        onLoaded: (() -> Unit)? = null,
        categoryId: Int?
    ) {
        // The "All" entry takes the parent category's id, so picking it filters by the whole
        // parent category.
        val currentCategory = if (categoryId != null) {
            BranchCategory(categoryId, res.getString(R.string.label_all))
        } else {
            null
        }
        if (onLoaded != null) {
            callbacks.add(onLoaded)
        }
        disposables.add(
            api.execute(dictInteractor.fetchSubCategories(categoryId), counter, onResult = { subCategoryList ->
                categories.clear()
                if (showAll && currentCategory != null) {
                    categories.add(currentCategory)
                }
                categories.addAll(subCategoryList.firstOrNull()?.subCategories ?: listOf())
                showCategoryFilter(view, showAll, currentCategory)
            })
        )
    }

    /**
     * Example: if the selected id is 5 and no fetched city has it, the dialog preselects cities[0]
     * when showAll is false and the country-wide entry when showAll is true.
     */
    private fun showCityFilter(view: BaseView, showAll: Boolean) {
        // Without a match, preselect the first city, or the country-wide entry otherwise
        val currentCity = cities.firstOrNull { it.id == selectedCity.id } ?: if (cities.isNotEmpty() && !showAll) cities[0] else kazakhstanCity
        val cityFilter = OptionPickerDialog()
        cityFilter.setItems(cities)
        cityFilter.setSelectedItem(currentCity)
        cityFilter.setOnSelect { selectedCity ->
            if (selectedCity != null) {
                // Picking the already-selected city leaves the selection as it is and drops the
                // callbacks without running them.
                if (selectedCity.optionId != currentCity.id) {
                    this.selectedCity = selectedCity as City
                    citySubject.onNext(Optional(this.selectedCity))
                    callbacks.forEach { it.invoke() }
                }
                callbacks.clear()
            }
        }
        cityFilter.setTitleText(res.getString(R.string.label_city_filter))
        view.showDialog(cityFilter)
    }

    private fun showCategoryFilter(view: BaseView, showAll: Boolean, category: BranchCategory?) {
        // This can be null when no category matches and the list is empty or showAll is set
        // without a categoryId.
        val currentCategory = categories.firstOrNull { it.id == selectedCategory.id } ?: if (categories.isNotEmpty() && !showAll) categories[0] else category
        val categoryFilter = OptionPickerDialog()
        categoryFilter.setItems(categories)
        categoryFilter.setSelectedItem(currentCategory)
        categoryFilter.setOnSelect { selectedCategory ->
            if (selectedCategory != null) {
                // With a null currentCategory, any non-null pick counts as a change.
                if (selectedCategory.optionId != currentCategory?.id) {
                    this.selectedCategory = selectedCategory as BranchCategory
                    callbacks.forEach { it.invoke() }
                }
                callbacks.clear()
            }
        }
        categoryFilter.setTitleText(res.getString(R.string.label_filter))
        view.showDialog(categoryFilter)
    }
}
