/*
 * Hosts the branch search screens on a map-enabled controller and picks which route to open from
 * the launching intent. Once map setup succeeds, it builds and injects its component. It then
 * reads the title, search query, branch id and branch ids from either a deep link's extras or
 * plain intent extras, and navigates once the router is initialized. A new intent repeats the read
 * and the navigation, and the same injector object also serves as the activity component.
 */
package kz.velreno.ui.module.searchbranch

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.base.MapController
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route
import kz.velreno.router.util.Direction
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment

class SearchBranchActivity : MapController(), Router.Listener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    private lateinit var injector: SearchBranchInjector

    private var deepLink: DeepLink? = null
    private var branchId: Int = 0
    private var searchQuery: SearchQuery? = null
    private var title: String? = null

    private fun setupInjector() {
        injector = SearchBranchComponentImpl.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .build()
        injector.inject(this)
        router.addListener(this)
    }

    /**
     * Deep link extras take precedence over plain intent extras; if a deep link has no extras, the
     * previous title, query and branch id stay as they were.
     */
    private fun readIntentExtras(intent: Intent?) {
        intent ?: return

        val link = intent.getDeepLink()
        deepLink = link
        val intentBranchIds = if (link != null) {
            link.extras?.run {
                title = getString("EXTRA_TITLE") ?: this@SearchBranchActivity.getString(R.string.label_branches)
                searchQuery = getParcelable("EXTRA_SEARCH_QUERY")
                branchId = getInt("branchId")
                getStringArray(SearchBranchKeys.BRANCH_IDS_KEY)
            }
        } else {
            title = intent.getStringExtra("EXTRA_TITLE") ?: getString(R.string.label_branches)
            searchQuery = intent.getParcelableExtra("EXTRA_SEARCH_QUERY")
            branchId = intent.getIntExtra("branchId", 0)
            intent.getStringArrayExtra(SearchBranchKeys.BRANCH_IDS_KEY)
        }

        // Branch ids passed as strings replace the search query
        if (intentBranchIds != null) {
            // Ids that do not parse are dropped: ["12", "x", "7"] yields a query for branches 12
            // and 7, while an all-invalid array leaves the existing query in place.
            val branchIds = intentBranchIds.mapNotNull { it.toIntOrNull() }
            if (branchIds.isNotEmpty()) {
                searchQuery = SearchQuery(branchIds = branchIds)
            }
        }
    }

    private fun navigateToTarget() {
        // A deep link that the navigator handles ends here. Otherwise a nonzero branch id opens
        // its details, a query with a title opens the map results, and anything else shows the
        // search tabs.
        if (deepLink?.let(activityDeepLinkHandler::openDeepLink) == true) return
        if (branchId != 0) {
            router.navigate("branch_details", BranchDetailPresenter.create(branchId))
        } else {
            // Local copies let the nullable fields smart-cast.
            val searchQuery = searchQuery
            val title = title
            if (searchQuery != null && title != null) {
                router.navigate("branches_map", BranchResultsFragment.createArguments(title, searchQuery))
            } else {
                router.navigate("search")
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, createSearchNavGraph()) {
            navigateToTarget()
        }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Nothing is set up when map initialization fails; injection must come before attachRouter
        // and navigation, since both use injected fields.
        if (super.initMapKit(savedInstanceState)) {
            setContentView(R.layout.activity_search_branch)
            setupInjector()
            readIntentExtras(intent)
            attachRouter(router)
            if (router.isInitialized) navigateToTarget()
            return true
        }
        return false
    }

    fun getInjector(): SearchBranchInjector {
        return injector
    }

    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
        if (router.isInitialized) navigateToTarget()
    }

    override fun onRouteLeaving(route: Route?) = Unit

    override fun onNavigated(previousRoute: Route?, currentRoute: Route?, navigationDirection: Direction) = Unit

}
