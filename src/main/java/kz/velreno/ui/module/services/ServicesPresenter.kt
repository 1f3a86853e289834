/*
 * Builds the services screen: service tiles come from the selected role's settings matched against
 * a fixed catalogue, sorted by a user-saved order, and published through observable fields, while
 * a banner slider is loaded for the user's city. Role changes observed from onResume drive
 * refreshRoleServices, which runs updateServices, then createServiceItem, sortServicesByOrder and
 * servicesChanged. Reordering in the list reaches onItemsChanged and is debounced before being
 * saved as composite keys, which sortServicesByOrder reads back on the next update. Taps on tiles
 * and banners are routed to activities, deep links or the service launcher. controller must be
 * assigned before any banner or role callback runs, because those paths dereference it.
 */
package kz.velreno.ui.module.services

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.RoleSettings
import kz.velreno.data.entity.misc.Banner
import kz.velreno.data.entity.misc.BannerInfo
import kz.velreno.data.entity.services.VelrenoService
import kz.velreno.analytics.AppAnalytics
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.repository.BannerRepository
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.util.params.ParamMap
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.module.auto.launchQazAutoActivity
import kz.velreno.ui.module.bilim.BilimActivity
import kz.velreno.ui.module.buspayment.launchBusPaymentActivity
import kz.velreno.ui.module.erc.launchErcActivity
import kz.velreno.ui.module.gaspayment.launchGasPaymentActivity
import kz.velreno.ui.module.insurance.launchInsuranceActivity
import kz.velreno.ui.module.loans.MyLoansActivity
import kz.velreno.ui.module.main.injection.DeepLinkHandler
import kz.velreno.ui.module.parking.launchParkingActivity
import kz.velreno.ui.module.premiere.kairat.launchKairatActivity
import kz.velreno.ui.module.premiere.ticketon.launchTicketonActivity
import kz.velreno.ui.module.searchbranch.SearchBranchActivity
import kz.velreno.ui.module.services.announcementbanner.getAnnouncementBannerIntent
import kz.velreno.ui.module.services.banner.BannerPageItem
import kz.velreno.ui.widget.repeater.listener.RepeaterListener
import kz.velreno.util.post2
import kz.velreno.util.DebouncedAction

class ServicesPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val bannerInteractor: BannerRepository,
    private val dictInteractor: DictionaryRepository,
    private val mainActivityDeepLinkHandler: DeepLinkHandler,
    private val deepLinkParser: DeepLinkParser,
    private val permissions: PermissionChecker,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val velrenoServiceLauncher: ServiceNavigator,
    private val userInteractor: UserProfileService,
    private val uiPref: MainScreenPrefs,
) : BasePresenter<BaseView>(),
    RepeaterListener {

    /**
     * Read by showBanners, hideBanners and refreshRoleServices; as a lateinit, reading it before
     * assignment throws.
     */
    lateinit var controller: ServicesFragment
    /**
     * Compared by reference in handleRoleChange, so a different object for the same role still
     * triggers a refresh.
     */
    private var currentRole: Role? = null
    /**
     * Last published sorted list; while it is null, servicesChanged reports a change, so the first
     * role update always publishes.
     */
    private var currentServices: List<ServiceItemUiModel>? = null
    /**
     * Last applied banner info, compared by identity in applyBannerInfo.
     */
    private var bannerInfo: BannerInfo? = null

    private val servicesLoadingState = SelectionCounter()
    val servicesLiveData = ObservableField<List<ServiceItemUiModel>>()

    /**
     * Passed to the banner request only while the slider is empty, so a refresh over visible
     * banners shows no loading state.
     */
    val bannersLoadingState = SelectionCounter()
    val bannerItems = ObservableField<List<BannerPageItem>>()
    val autoScrollDelay = ObservableLong()
    val loadingFlag = ObservableBoolean(false)

    /**
     * Catalogue that server services are matched against, in list order, with the first match
     * winning; id 22 appears twice and is told apart only by the third argument, 6 or 18.
     */
    private val defaultServices = listOf(
        ServiceItemUiModel(1, R.drawable.ic_food_service),
        ServiceItemUiModel(5, R.drawable.ic_mart_service),
        ServiceItemUiModel(22, R.drawable.ic_erc_service, 6),
        ServiceItemUiModel(22, R.drawable.ic_epd_service, 18),
        ServiceItemUiModel(7, R.drawable.ic_gas_service),
        ServiceItemUiModel(12, R.drawable.ic_loans_service),
        ServiceItemUiModel(32, R.drawable.ic_parking_service),
        ServiceItemUiModel(15, R.drawable.ic_bus_service),
        ServiceItemUiModel(14, R.drawable.ic_cinema_service),
        ServiceItemUiModel(100, R.drawable.ic_shop_service),
        ServiceItemUiModel(23, R.drawable.ic_bilim_service),
        ServiceItemUiModel(30, R.drawable.ic_kairat_service),
        ServiceItemUiModel(62, R.drawable.ic_insurance_service),
        ServiceItemUiModel(70, R.drawable.ic_qaz_auto_service)
    )

    /**
     * Reorder events pass through a 1000 ms debounce before saveServiceOrder persists them.
     */
    private val serviceUpdateDebouncer =
        DebouncedAction<List<*>>(debounceMillis = 1000, action = { saveServiceOrder(it) })

    override fun onItemsChanged(items: List<Any>, oldHash: Int, newHash: Int) {
        // Submits only when the list hash differs, so rebinding without a change does not save the
        // order.
        if (oldHash != newHash) {
            serviceUpdateDebouncer.submit(items)
        }
    }

    override fun onItemBound(viewHolder: RecyclerView.ViewHolder) = Unit

    override fun onPause() {
        super.onPause()
        loadBanners()
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a new role subscription to lifecycleDisposables; every emitted role
        // goes to handleRoleChange.
        lifecycleDisposables.add(
            roleInteractor.observeSelectedRole(
            ::handleRoleChange
        ))
    }

    private fun handleRoleChange(role: Role?) {
        // Reference inequality only; currentRole is refreshed inside refreshRoleServices from the
        // interactor, not from this argument.
        if (currentRole !== role) {
            refreshRoleServices()
        }
    }

    private fun hideBanners() {
        controller.collapseSlider()
        loadingFlag.set(false)
    }

    private fun loadBanners() {
        // A missing user or a missing city id falls back to City.NO_CITY.
        val cityId = userInteractor.user?.cityId ?: City.NO_CITY
        val activeState = if (bannerItems.get().isNullOrEmpty()) bannersLoadingState else null
        // The slider is expanded before the request; a failure collapses it again, while a null
        // result leaves it expanded.
        showBanners()
        lifecycleDisposables.add(
            api.execute(
                source = bannerInteractor.fetchBannerInfo(cityId),
                loadingVariable = activeState,
                onResult = { bannerInfo -> bannerInfo?.let { applyBannerInfo(it) } },
                onFailure = {
                    hideBanners()
                }
            )
        )
    }

    private fun createServiceItem(service: VelrenoService): ServiceItemUiModel? {
        // A catalogue entry with an extraId matches when the ids are equal and the service's
        // extraId is either null or the same. For example, service 22 with a null extraId takes
        // the first 22 entry (6), and 22 with 18 takes the second. Services that match no entry
        // return null and are dropped by the caller.
        return defaultServices.firstOrNull { defaultService ->
            if (defaultService.extraId != null) {
                service.serviceId == defaultService.id &&
                        (service.extraId == null || service.extraId == defaultService.extraId)
            } else {
                service.serviceId == defaultService.id
            }
        }?.copy(
            title = service.title ?: "",
            description = service.description ?: ""
        )?.apply {
            // After the copy, extraId is overwritten with the server's value, so a null from the
            // server replaces the catalogue's 6 or 18.
            extraId = service.extraId
            tag = service.promo
        }
    }

    private fun refreshRoleServices() {
        val role = roleInteractor.getSelectedRole()
        val updated = updateServices(role?.settings)
        currentRole = roleInteractor.getSelectedRole()
        // Only a changed list scrolls back to the top; the scroll is posted through post2 rather
        // than run inline.
        if (updated) {
            post2 { controller.scrollToTop() }
        }
    }

    private fun openBilim() {
        view?.launchActivity(BilimActivity::class.java)
    }

    private fun openBusPayment(item: ServiceItemUiModel) {
        // Without an extraId there is no bus type, so the tap does nothing.
        val billingType = item.extraId ?: return
        view?.launchBusPaymentActivity(
            busType = billingType,
            serviceName = item.title.orEmpty()
        )
    }

    private fun openErc(item: ServiceItemUiModel) {
        view?.launchErcActivity(
            type = item.extraId,
            title = item.title
        )
    }

    private fun openGasPayment() {
        // The activity opens after the permission stream emits; the emitted value is ignored.
        viewDisposables.add(permissions.requestLocationPermission()
            .subscribe { _ ->
                view?.launchGasPaymentActivity()
            })
    }

    private fun openInsurance() {
        view?.launchInsuranceActivity()
    }

    private fun openKairat() {
        view?.launchKairatActivity()
    }

    private fun openParking() {
        // As with gas payment, the emitted permission value is not checked before launching.
        lifecycleDisposables.add(permissions.requestLocationPermission()
            .subscribe { _ ->
                view?.launchParkingActivity()
            })
    }

    private fun openAuto(item: ServiceItemUiModel) {
        view?.launchQazAutoActivity(item.extraId, item.title)
    }

    private fun launchVelrenoServiceType13(item: ServiceItemUiModel) {
        velrenoServiceLauncher.startServiceWithAction(13, null, null, item.actionState, null)
    }

    private fun launchVelrenoServiceType1(item: ServiceItemUiModel) {
        velrenoServiceLauncher.startServiceWithAction(1, null, null, item.actionState, null)
    }

    private fun openLoans() {
        view?.launchActivity(MyLoansActivity::class.java)
    }

    private fun launchVelrenoServiceType5(item: ServiceItemUiModel) {
        velrenoServiceLauncher.startServiceWithAction(5, item.extraId, null, item.actionState, null)
    }

    private fun launchVelrenoServiceType4(item: ServiceItemUiModel) {
        velrenoServiceLauncher.startServiceWithAction(4, null, null, item.actionState, null)
    }

    /**
     * Search categories are fetched first, with the tile's actionState as the loading flag; the
     * activity opens only on success.
     */
    private fun openBranchSearch(item: ServiceItemUiModel) {
        lifecycleDisposables.add(
            api.execute(
                source = dictInteractor.fetchSearchCategories(),
                loadingVariable = item.actionState,
                onSuccess = { view?.launchActivity(SearchBranchActivity::class.java) }
            )
        )
    }

    private fun openTicketon() {
        view?.launchTicketonActivity()
    }

    private fun clearState() {
        // Resets both loading counters and each published tile's action state, so no spinner state
        // survives into a new view.
        servicesLoadingState.reset()
        bannersLoadingState.reset()
        servicesLiveData.get()?.forEach {
            it.clearActionState()
        }
    }

    private fun showBanners() {
        controller.expandSlider()
        loadingFlag.set(true)
    }

    private fun sortServicesByOrder(services: List<ServiceItemUiModel>): List<ServiceItemUiModel> {
        val order = uiPref.serviceItemsOrder
        return services.sortedWith(ServiceOrderComparator(order))
    }

    // Services missing from the saved order are placed at the end.
    private class ServiceOrderComparator(private val order: List<String>) : Comparator<ServiceItemUiModel> {
        override fun compare(item1: ServiceItemUiModel, item2: ServiceItemUiModel): Int {
            // An item missing from the saved order gets Int.MAX_VALUE. For example, with order [A,
            // B], items A, B and C sort as A, B, C. Two missing items compare equal, and because
            // sortedWith is stable they keep the role's order.
            val firstIndex = order.indexOf(item1.compositeKey)
                .takeIf { it != -1 } ?: Int.MAX_VALUE
            val secondIndex = order.indexOf(item2.compositeKey)
                .takeIf { it != -1 } ?: Int.MAX_VALUE
            return compareValues(firstIndex, secondIndex)
        }
    }

    private fun applyBannerInfo(newInfo: BannerInfo) {
        val prevInfo = bannerInfo

        // Identity check: a new BannerInfo object is applied even if its content is equal to the
        // previous one.
        if (prevInfo !== newInfo) {
            bannerInfo = newInfo
            // The delay is set before the items, so the slider has it when new pages arrive.
            autoScrollDelay.set(newInfo.getAutoScrollDelay())
            if (newInfo.banners.isEmpty()) {
                hideBanners()
            } else {
                showBanners()
            }
            // Each page receives this presenter along with its banner.
            bannerItems.set(
                newInfo.banners.map { banner ->
                    BannerPageItem(banner, this)
                }
            )
        } else if (prevInfo?.banners.isNullOrEmpty()) {
            // Same info again: keep the slider only if it still has banners
            hideBanners()
        }
    }

    private fun saveServiceOrder(services: List<*>) {
        // Every element is cast to ServiceItemUiModel; any other element type in the list throws
        // here.
        val keys = services.map { (it as ServiceItemUiModel).compositeKey }
        uiPref.serviceItemsOrder = keys
    }

    private fun servicesChanged(newItems: List<ServiceItemUiModel>): Boolean {
        val oldItems = currentServices
        if (oldItems != null) {
            // Compares position by position, on id and extraId only. A changed title, description
            // or tag alone does not republish, but a changed order does: [1, 5] against [5, 1]
            // counts as changed.
            return when {
                oldItems.size != newItems.size -> true
                else -> {
                    oldItems.indices.any { i ->
                        val left = oldItems[i]
                        val right = newItems[i]
                        left.id != right.id || left.extraId != right.extraId
                    } }
            }
        }
        return true
    }

    private fun updateServices(settings: RoleSettings?): Boolean {
        // When the settings or their services list is null, nothing is published and false is
        // returned.
        val result = settings?.services?.mapNotNull(::createServiceItem)
        if (result != null) {
            // Sorting happens before the change check, so a saved reorder that matches the current
            // list does not republish.
            val sorted = sortServicesByOrder(result)
            val hasChanged = servicesChanged(sorted)
            if (hasChanged) {
                servicesLiveData.set(sorted)
                currentServices = sorted
            }
            return hasChanged
        }
        return false
    }

    fun onBannerClick(banner: Banner) {
        analytics.logBannerClicked(banner.id)
        var handled = false
        // A deep link that the parser resolves takes priority; when the link is absent or cannot
        // be resolved, the banner type decides.
        banner.deepLink?.let { deepLink ->
            val parsedLink = deepLinkParser.resolve(Uri.parse(deepLink))
            if (parsedLink != null) {
                mainActivityDeepLinkHandler.handleDeepLink(view, parsedLink)
                handled = true
            }
        }
        if (!handled) {
            when (banner.bannerType) {
                "SERVICE" -> {
                    // A return here exits onBannerClick entirely when the banner has no service
                    // id.
                    val serviceId = banner.serviceIdOrExtraId ?: return
                    velrenoServiceLauncher.startService(serviceId, null, null, null)
                }

                "ANNOUNCEMENT" -> {
                    view?.let { it.startActivityWithIntent(it.getAnnouncementBannerIntent(banner)) }
                }

                "BRANCH" -> {
                    val branchIds = banner.branchIds ?: return
                    // Several ids go out as the list's toString form, for example "[3, 7]". A
                    // single id goes to branch details, and an empty list produces no navigation.
                    val deepLink = when {
                        branchIds.size > 1 -> DeepLink(
                            type = "newBranches",
                            params = ParamMap(mapOf("branchIdList" to branchIds.toString()))
                        )

                        branchIds.size == 1 -> DeepLink(
                            type = "branchDetails",
                            params = ParamMap(mapOf("branchId" to branchIds[0].toString()))
                        )

                        else -> null
                    }
                    if (deepLink != null) {
                        mainActivityDeepLinkHandler.handleDeepLink(view, deepLink)
                    }
                }

                else -> Unit
            }
        }
    }

    fun onServiceClick(serviceItemUiModel: ServiceItemUiModel) {
        // Dispatches on the catalogue id alone; both 22 tiles go to openErc, which passes the
        // tile's extraId along. Ids not listed here do nothing.
        fun openFilledActivity() {
            when (serviceItemUiModel.id) {
                32 -> {
                    analytics.logParkingServiceClicked()
                    openParking()
                }

                7 -> {
                    analytics.logGasServiceClicked()
                    openGasPayment()
                }

                12 -> {
                    openLoans()
                }

                14 -> {
                    openTicketon()
                }

                100 -> {
                    analytics.logCashbackServiceClicked()
                    openBranchSearch(serviceItemUiModel)
                }

                70 -> {
                    openAuto(serviceItemUiModel)
                }

                5 -> {
                    launchVelrenoServiceType5(serviceItemUiModel)
                }

                1 -> {
                    launchVelrenoServiceType1(serviceItemUiModel)
                }

                13 -> {
                    launchVelrenoServiceType13(serviceItemUiModel)
                }

                4 -> {
                    launchVelrenoServiceType4(serviceItemUiModel)
                }

                23 -> {
                    analytics.logBilimServiceClicked()
                    openBilim()
                }

                15 -> {
                    analytics.logBusServiceClicked()
                    openBusPayment(serviceItemUiModel)
                }

                62 -> {
                    analytics.logInsuranceServiceClicked()
                    openInsurance()
                }

                30 -> {
                    openKairat()
                }

                22 -> {
                    openErc(serviceItemUiModel)
                }
            }
        }

        // Unverified users are sent to login, and no analytics event is logged. Verified taps log
        // the extraId when it is present, otherwise the id, for example 18 for the second 22 tile.
        if (userInteractor.isPhoneVerified()) {
            analytics.logServiceClicked(serviceItemUiModel.extraId ?: serviceItemUiModel.id)
            openFilledActivity()
        } else {
            router.navigate("login")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class's onDestroy, so the tiles' action states are cleared last.
        clearState()
    }
}
