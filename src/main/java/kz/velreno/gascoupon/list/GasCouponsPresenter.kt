/*
 * Keeps a paged list of gas coupons in observable fields for data binding, and lets the user pick
 * one to transfer. Each page comes from the repository through the request executor, is mapped to
 * GasCouponUiModel items and is appended to coupons. The last page received is stored, so the next
 * request continues after it. A refresh asked for with newArguments(true) is read in onPause and
 * clears the page, the selection and the list before loading again. observePermissions opens gas
 * payment once location permission is emitted.
 */
package kz.velreno.gascoupon.list

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.GasCouponRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.gascoupon.GasCoupon
import kz.velreno.datetime.DateFormatter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.gascoupon.item.GasCouponUiModel
import kz.velreno.transfer.recipients.CouponTransferPresenter
import kz.velreno.router.Router
import kz.velreno.ui.module.gaspayment.launchGasPaymentActivity
import kz.velreno.util.post2
import kz.velreno.util.bundleOf

class GasCouponsPresenter(
        private val router: Router,
        private val api: RequestExecutor,
        private val gasCouponInteractor: GasCouponRepository,
        private val res: StringProvider,
        private val dateFormatter: DateFormatter,
        private val permissions: PermissionChecker,
        private val analytics: AppAnalytics
) : BasePresenter<BaseView>() {

    /**
     * The last page received; it is null before the first load and after a refresh, so the next
     * fetch starts from the first page.
     */
    private var page: PaginationPage<GasCoupon>? = null

    val retryAction: () -> Unit = { router.back() }
    val emptyState = ObservableBoolean()
    /**
     * This is passed to the executor as the loading variable, and loadNextPage reads it so that no
     * page is requested while one is still loading.
     */
    val loadingState = SelectionCounter()
    val refreshing = ObservableBoolean()

    val coupons: ObservableList<GasCouponUiModel> = ObservableArrayList<GasCouponUiModel>()
    val selectedCoupon = ObservableField<GasCouponUiModel>()

    fun clearSelectedCoupon() {
        selectedCoupon.set(null)
    }

    fun selectCoupon(gasCoupon: GasCouponUiModel) {
        selectedCoupon.set(gasCoupon)
    }

    fun loadNextPage() {
        post2 {
            if (!loadingState.get()) {
                loadPage(page)
            }
        }
    }

    fun reload() {
        loadPage(shouldRefresh = true)
    }

    fun openTransfer() {
        // Does nothing when no coupon is selected; otherwise it logs the id and navigates with
        // that coupon's bundle.
        selectedCoupon.get()?.gasCoupon?.let { gasCoupon ->
            analytics.logGasCouponSelected(gasCoupon.id)
            router.navigate("gas_coupons_transfer_recipients",
                    CouponTransferPresenter.couponBundle(gasCoupon.id))
        }
    }

    fun observePermissions() {
        // Each emission launches the gas payment activity, but only while a view is attached; the
        // subscription lives in viewDisposables.
        viewDisposables.add(permissions.requestLocationPermission()
                .subscribe { _ ->
                    view?.let { view ->
                        view.launchGasPaymentActivity()
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // The refresh flag is consumed from the saved bundle; with no bundle or no flag it is
        // false, and loading goes on from the stored page.
        val shouldRefresh = consumeSavedBundle()?.getBoolean(ARG_SHOULD_REFRESH) ?: false
        loadPage(if (shouldRefresh) null else page, shouldRefresh)
    }

    private fun loadPage(page: PaginationPage<GasCoupon>? = null,
                         shouldRefresh: Boolean = false) {
        if (shouldRefresh) {
            this.page = null
            selectedCoupon.set(null)
        }
        // A fetch runs when refreshing, on the first load, or when the previous page was not the
        // last; once the last page has come in, further calls do nothing.
        if (shouldRefresh || page == null || !page.isLastPage) {
            viewDisposables.add(api.execute(
                    source = gasCouponInteractor.fetchCouponPage(previousPage = page),
                    loadingVariable = loadingState,
                    onResult = { page ->
                        if (page.isFirst && page.hasNoData()) {
                            emptyState.set(true)
                        } else {
                            emptyState.set(false)
                        }

                        if (shouldRefresh) {
                            // Old items are cleared only when the new result arrives, so the list
                            // stays on screen while it reloads.
                            coupons.clear()
                            // refreshing is flipped, not set to a fixed value, on each refresh
                            // result.
                            refreshing.set(!refreshing.get())
                        }

                        val mapped = page
                                .data
                                .map { GasCouponUiModel(it, res, dateFormatter) }

                        coupons.addAll(mapped)

                        this.page = page
                    }))
        }
    }

    companion object {
        private const val ARG_SHOULD_REFRESH = "ARG_SHOULD_REFRESH"

        fun newArguments(shouldRefresh: Boolean) = bundleOf(
                ARG_SHOULD_REFRESH to shouldRefresh
        )
    }
}
