/*
 * Shows branch search results both as map points and as a list in a sliding panel, exposing
 * observable fields for data binding. onPause reads the saved arguments into searchQuery,
 * registers for location updates, and either loads branches at once or, for a near-user query,
 * waits for the first location. A successful load goes through updateBranches, which builds map
 * points, positions the camera and wraps each branch in a BranchUiModel; refreshBranchItems then
 * fills in distances. The listeners in init tie the panel state and the selected cluster together,
 * so collapsing the panel drops the selection and picking a cluster narrows the list. The
 * controller field must be assigned before any of these callbacks run, because several of them
 * call it.
 */
package kz.velreno.ui.module.searchbranch.results

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.R
import kz.velreno.common.extensions.forceSet
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.config.map.MapViewConstants
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.SearchRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.branch.Branch
import kz.velreno.location.LocationListener
import kz.velreno.location.LocationTracker
import kz.velreno.location.UserLocation
import kz.velreno.systemui.SystemUiController
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.map.camera.constrainMaxZoom
import kz.velreno.ui.module.map.clustering.PointCluster
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.searchbranch.SearchBranchKeys
import kz.velreno.ui.module.searchbranch.branches.BranchItemPresenter
import kz.velreno.ui.module.searchbranch.model.mapIcons
import kz.velreno.ui.module.searchbranch.model.BranchUiModel
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.widget.customappbar.CustomAppBar

/**
 * Acts as presenter, back-press handler, location listener and app-bar menu listener for the
 * results screen.
 */
class BranchResultsFragment(
    private val api: RequestExecutor,
    private val res: StringProvider,
    private val searchFilters: CityFilterPresenter,
    private val searchInteractor: SearchRepository,
    private val userLocationProvider: LocationTracker,
    private val router: Router,
    private val systemUi: SystemUiController,
    private val analytics: AppAnalytics,
    stringMaker: PriceFormatter
) : BranchItemPresenter(stringMaker, router, analytics),
    BackPressHandler,
    LocationListener,
    CustomAppBar.OnMenuItemClickListener {

    /**
     * compareValues puts null distances before all non-null ones, so branches with no known
     * distance come first.
     */
    private class BranchDistanceComparator : Comparator<BranchUiModel> {
        override fun compare(first: BranchUiModel, second: BranchUiModel): Int {
            return compareValues(first.distance, second.distance)
        }
    }

    /**
     * Assigned from the saved bundle or rebuilt from categoryIds; if it is still unset in onPause,
     * the screen is replaced by the search route.
     */
    private lateinit var searchQuery: SearchQuery
    private var lastLocation: UserLocation? = null
    /**
     * Kept across pauses, so every later onPause rebuilds searchQuery from these ids again.
     */
    private var categoryIds: Array<String>? = null

    /**
     * Raised in onPause while a near-user query waits for a location, and lowered when that
     * location arrives.
     */
    val nearbyLoading = SelectionCounter()
    val searchLoading = SelectionCounter()
    /**
     * Set only to the filter menu, and only for a plain category browse.
     */
    val menuRes = ObservableInt()
    val title = ObservableField<String>()
    val panelState = ObservableField(SlidingUpPanelLayout.PanelState.COLLAPSED)
    val selectedCluster = ObservableField<PointCluster>()
    val mapPoints = ObservableField<List<MapPoint>>()
    val branchItems = ObservableField<List<BranchUiModel>>()
    val cameraPosition = ObservableField<CameraPosition>()

    fun isPanelAnchored() = panelState.get() == SlidingUpPanelLayout.PanelState.ANCHORED

    init {
        // Any panel change re-checks the selection, which is cleared only once the panel is
        // collapsed.
        panelState.onPropertyChanged {
            notifyPropertyChanged(85)
            clearSelectedCluster()
        }
        selectedCluster.onPropertyChanged {
            // A non-null cluster narrows the list to its branches; null restores the full list and
            // collapses the panel through the controller.
            selectedCluster.get()?.let { selectClusterItems(it) } ?: clearItems()
        }
    }

    /**
     * Tapping a cluster other than the selected one collapses the panel, and the panelState
     * listener then clears the old selection; tapping the same cluster does nothing.
     */
    val clusterListener = fun(cluster: PointCluster) {
        if (cluster !== selectedCluster.get()) {
            panelState.set(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }
    }

    fun anchorPanel() {
        panelState.set(SlidingUpPanelLayout.PanelState.ANCHORED)
    }

    fun isPanelCollapsed() = panelState.get() == SlidingUpPanelLayout.PanelState.COLLAPSED

    private fun isPanelExpanded() = panelState.get() == SlidingUpPanelLayout.PanelState.EXPANDED

    /**
     * Traced for a near-user query: the first non-null location, arriving before any results and
     * while no search runs, ends the nearby wait, centres the camera at zoom 14, stores the point
     * in the query and loads. After results exist, every update only recomputes distances.
     */
    override fun onLocationChanged(location: UserLocation?) {
        lastLocation = location

        if (searchQuery.isNearUser && location != null && !resultsLoaded && !searchLoading.isActive) {
            nearbyLoading.adjustCount(false)
            val geoPoint = GeoPoint(location).also { moveCameraTo(it) }

            searchQuery = searchQuery.copy(userLocation = geoPoint)
            loadBranches()
        } else if (resultsLoaded) {
            refreshBranchItems()
        }
    }

    /**
     * allItems holds the whole result set; selectedItems is the subset belonging to the chosen
     * cluster.
     */
    private var allItems = emptyList<BranchUiModel>()
    private val selectedItems = ArrayList<BranchUiModel>()

    private fun clearItems() {
        selectedItems.clear()
        branchItems.set(allItems)
        controller.collapsePanel()
    }

    /**
     * Matches cluster points to results by branch id and logs each match; if nothing matches, the
     * list and panel stay unchanged.
     */
    private fun selectClusterItems(cluster: PointCluster) {
        selectedItems.clear()

        for (mapPoint in cluster.items) {
            for (item in allItems) {
                if (item.branch.id == mapPoint.getMapPoint().id) {
                    selectedItems.add(item)
                    analytics.logBranchSelected(item.branch.id)
                }
            }
        }

        if (selectedItems.isNotEmpty()) {
            panelState.set(SlidingUpPanelLayout.PanelState.ANCHORED)
            branchItems.forceSet(selectedItems)

            controller.anchorPanelWhenLaidOut()
        }
    }

    /**
     * Anchored or expanded panels keep their selection, so opening the list does not reset it.
     */
    private fun clearSelectedCluster() {
        if (selectedCluster.get() != null) {
            if (isPanelCollapsed()) {
                selectedCluster.set(null)
            }
        }
    }

    /**
     * Becomes true after the first successful load; from then on onPause neither resets the camera
     * nor reloads, and items are no longer re-sorted.
     */
    private var resultsLoaded = false

    override fun onPause() {
        super.onPause()
        post {
            systemUi.edit {
                setTranslucent()
                setLightStatusBar(true)
                setStatusBarColor(res.getColor(R.color.white))
            }
        }

        // The title falls back to the generic branches label when the bundle has none.
        consumeSavedBundle()?.run {
            title.set(getString("EXTRA_TITLE") ?: res.getString(R.string.label_branches))

            categoryIds = getStringArray(SearchBranchKeys.BRANCH_IDS_KEY)
            getParcelable<SearchQuery>("EXTRA_SEARCH_QUERY")?.let { searchQuery = it }
        }

        // Non-numeric ids are dropped, e.g. ["3", "x"] gives [3] and a query for branch 3; an
        // array with no numeric ids leaves searchQuery as it was.
        categoryIds?.run {
            val ids = mapNotNull(String::toIntOrNull)
            if (ids.isNotEmpty()) {
                searchQuery = SearchQuery(branchIds = ids)
            }
        }

        if (!resultsLoaded) {
            // Before any results, the camera starts at the default centre at zoom 10.2.
            setCameraPosition(CameraPosition(MapViewConstants.DEFAULT_MAP_CENTER.toYandexPoint(), 10.2f, 0.0f, 0.0f))
        }

        if (!::searchQuery.isInitialized) {
            router.replaceRoot("search")
            // Returning here skips listener registration and loading.
            return
        }

        userLocationProvider.addListener(this)

        if (!resultsLoaded) {
            // A near-user search cannot run without a location, so it is deferred to
            // onLocationChanged.
            if (searchQuery.isNearUser) {
                nearbyLoading.adjustCount(true)
            } else {
                loadBranches()
            }
        }

        if (searchQuery.categoryId != 0 && !searchQuery.isNearUser && searchQuery.searchText == null) {
            menuRes.set(R.menu.menu_search)
        }
    }

    /**
     * The request is tracked by searchLoading and its disposable is held in lifecycleDisposables;
     * the success callback alone drives the panel and the results.
     */
    private fun loadBranches() {
        lifecycleDisposables.add(
            api.execute(
                searchInteractor.searchBranches(searchQuery),
                searchLoading,
                { branches ->
                    if (!resultsLoaded) {
                        // Only the first load anchors the panel; an empty result then collapses it
                        // again after the message is shown.
                        panelState.set(SlidingUpPanelLayout.PanelState.ANCHORED)
                        controller.anchorPanelWhenLaidOut()
                    }
                    updateBranches(branches)
                    if (branches.isEmpty()) {
                        showNoBranchesMessage()
                        panelState.set(SlidingUpPanelLayout.PanelState.COLLAPSED)
                    }
                    resultsLoaded = true
                }
            )
        )
    }

    private fun setCameraPosition(position: CameraPosition) {
        cameraPosition.set(position)
    }

    private fun moveCameraTo(point: GeoPoint) {
        setCameraPosition(CameraPosition(point.toYandexPoint(), 14.0f, 0.0f, 0.0f))
    }

    /**
     * Uses the camera the controller computes for the points, capped at zoom 17; a null result
     * leaves the camera unchanged.
     */
    private fun fitCameraToPoints(mapPoints: List<MapPoint>) {
        val points = mapPoints.map(MapPoint::geoPoint)
        controller.getCameraPosition(points)?.run {
            cameraPosition.set(constrainMaxZoom(17.0f))
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.filter) {
            showFilterDialog()
        }
    }

    private fun showFilterDialog() {
        // Requires a view; once subcategories load, update reruns the search with the current
        // query.
        searchFilters.loadSubCategories(getView()!!, nearbyLoading, onLoaded = ::update, categoryId = searchQuery.categoryId)
    }

    private fun showNoBranchesMessage() {
        val message = if (searchQuery.isNearUser) {
            res.getString(R.string.message_no_branches_nearby)
        } else {
            res.getString(R.string.message_no_branches_in_category)
        }

        // The dialog is shown only while a view is attached.
        ErrorDialog().withMessage(message).also { getView()?.showDialog(it) }
    }

    private fun update() {
        loadBranches()
    }

    /**
     * Distances are measured from the last location; without one, all are cleared. A branch
     * without a geoPoint keeps its previous distance. Because updateBranches calls this before
     * resultsLoaded is set, the first batch is sorted.
     */
    private fun refreshBranchItems() {
        val location = lastLocation
        if (allItems.isNotEmpty()) {
            if (location != null) {
                val center = GeoPoint(location)

                for (item in allItems) {
                    val point = item.branch.geoPoint
                    if (point != null) {
                        item.distance = center.distanceTo(point)
                    }
                }
            } else {
                for (item in allItems) {
                    item.distance = null
                }
            }
        }

        // Items are ordered by distance only until the first results have been loaded
        if (!resultsLoaded) {
            allItems = allItems.sortedWith(BranchDistanceComparator())
        }

        // An active cluster selection keeps priority over the full list.
        if (selectedItems.isNotEmpty()) {
            branchItems.forceSet(selectedItems)
        } else {
            branchItems.forceSet(allItems)
        }
    }

    private fun updateBranches(branches: List<Branch>) {
        // Branches without coordinates are left off the map but still appear in the list.
        mapPoints.set(branches.mapNotNull { branch ->
            val id = branch.id
            branch.geoPoint?.let { point ->
                MapPoint(id, point, getCategoryIconRes(branch))
            }
        })

        val points = mapPoints.get()
        // Near-user results keep the camera on the user rather than fitting the points.
        if (!searchQuery.isNearUser && points != null) {
            fitCameraToPoints(points)
        }

        // Clearing a non-null selection also restores the list and collapses the panel through the
        // selectedCluster listener.
        selectedCluster.set(null)

        allItems = branches.map(::BranchUiModel)
        branchItems.set(allItems)

        refreshBranchItems()
    }

    private fun getCategoryIconRes(branch: Branch): Int {
        val alias = searchQuery.categoryAlias
        // The query's category alias wins over each branch's own main category; a missing icon
        // yields 0.
        return (if (alias != null) mapIcons[alias] else branch.mainCategory?.alias?.let(mapIcons::get))
            ?: 0
    }

    /**
     * An expanded panel steps back to anchored and consumes the press; in every other state the
     * press passes on.
     */
    override fun handleBackPress(handleAll: Boolean): Boolean {
        return when {
            isPanelExpanded() -> {
                panelState.set(SlidingUpPanelLayout.PanelState.ANCHORED)
                true
            }
            else -> {
                false
            }
        }
    }

    fun goBack() {
        router.back()
    }

    /**
     * Resets both loading counters and unregisters from location updates so no callbacks reach a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchLoading.reset()
        nearbyLoading.reset()
        userLocationProvider.removeListener(this)
        searchFilters.onDestroy()
    }

    /**
     * Used by the panel, cluster and load callbacks; accessing it before assignment throws.
     */
    lateinit var controller: SearchResultsFragment

    companion object {
        fun createArguments(title: String, searchQuery: SearchQuery): Bundle {
            // These keys are the ones onPause reads back.
            return bundleOf("EXTRA_TITLE" to title, "EXTRA_SEARCH_QUERY" to searchQuery)
        }
    }
}
