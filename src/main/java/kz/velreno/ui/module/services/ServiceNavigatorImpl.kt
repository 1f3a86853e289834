/*
 * Turns a service id into an Intent for the matching screen and either hands it to a callback or
 * launches it on the activity. Every entry point funnels into resolveAndOpen, which checks
 * permissions and may remap a child id onto its parent through the selected role's settings. It
 * then builds a dedicated screen's Intent, or, for web-ordered types, fetches a token
 * asynchronously and opens CustomWebViewActivity. The token requests share one
 * CompositeDisposable.
 */
package kz.velreno.ui.module.services

import android.content.Intent
import android.os.Bundle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.config.CategoryIds
import kz.velreno.util.ValueHolder
import kz.velreno.cookie.CookieCleaner
import kz.velreno.api.result.RequestExecutor
import kz.velreno.permission.AppPermissions
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.base.BaseActivity
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.common.customwebview.CustomWebViewActivity
import kz.velreno.ui.module.auto.getQazAutoActivityIntent
import kz.velreno.ui.module.bilim.getBilimActivityIntent
import kz.velreno.ui.module.buspayment.getBusPaymentIntent
import kz.velreno.ui.module.erc.getErcActivityIntent
import kz.velreno.ui.module.gaspayment.getGasPaymentIntent
import kz.velreno.ui.module.insurance.getInsuranceActivityIntent
import kz.velreno.ui.module.loans.MyLoansActivity
import kz.velreno.ui.module.parking.getParkingActivityIntent
import kz.velreno.ui.module.premiere.kairat.getKairatActivityIntent
import kz.velreno.ui.module.premiere.ticketon.getTicketonActivityIntent
import timber.log.Timber

class ServiceNavigatorImpl(
    private val activity: BaseActivity,
    private val api: RequestExecutor,
    private val appPermissions: AppPermissions,
    private val authInteractor: AuthRepository,
    private val roleInteractor: RoleInteractor,
    private val webViewManager: CookieCleaner,
) : ServiceNavigator {

    /**
     * Collects the subscriptions created by requestTokenAndOpen.
     */
    private val disposables = CompositeDisposable()

    /**
     * Finds the selected role's service entry whose extraId equals the given id and returns that
     * entry's serviceId; null when there is no role, no settings or no match.
     */
    private fun findServiceId(serviceId: Int): Int? {
        return roleInteractor.getSelectedRole()?.settings?.services
            ?.find { it.extraId == serviceId }?.serviceId
    }

    /**
     * Picks the token source: getServiceToken for the pairs isTokenRequired accepts, refreshToken
     * for all others; the holder's value becomes the TOKEN extra.
     */
    private fun fetchToken(serviceId: Int, extraId: Int?): Single<ValueHolder<String>> {
        return if (isTokenRequired(serviceId, extraId)) {
            authInteractor.getServiceToken()
        } else {
            authInteractor.refreshToken()
        }
    }

    /**
     * Maps an id pair to the TYPE extra for the web view; null marks a pair without a web order
     * flow, which stops both the token request and openOrderWebView.
     */
    private fun getServiceType(serviceId: Int, extraId: Int?): String? {
        return when (serviceId) {
            1 -> "TYPE_VELRENO_FOOD"

            13 -> "TYPE_VELRENO_BEAUTY"

            // For id 5 the extraId chooses the variant, and a missing extraId yields the same type
            // as extraId 2.
            5 -> when (extraId) {
                null -> "TYPE_VELRENO_MART_2"

                1 -> "TYPE_VELRENO_MART"

                2 -> "TYPE_VELRENO_MART_2"

                else -> {
                    Timber.d("Invalid extraId: $extraId")
                    null
                }
            }

            4 -> "TYPE_VELRENO_PHARMA"

            else -> {
                Timber.d("Invalid serviceId: $serviceId")
                null
            }
        }
    }

    private fun openOrderWebView(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        token: String?,
        intentCallback: (Intent?) -> Unit
    ) {
        // Cookies are cleared before the type check, so they are cleared even when no Intent
        // follows.
        webViewManager.clearCookies()

        // An unknown pair returns here without calling intentCallback.
        val type = getServiceType(serviceId, extraId) ?: return

        val bundle = Bundle().also {
            it.putString("TYPE", type)
            it.putString("ORDER_URL", orderUrl)
            // TOKEN is omitted entirely when the fetched holder carried no value.
            if (token != null) {
                it.putString("TOKEN", token)
            }

            // Role and branch ids travel as strings; both are absent without a selected role, and
            // the branch id is absent when the role has none.
            roleInteractor.getSelectedRole()?.let { role ->
                it.putString("ROLE_ID", role.id.toString())

                role.branchId?.let { branchId ->
                    it.putString("BRANCH_ID", branchId.toString())
                }
            }

        }

        val intent = Intent(activity, CustomWebViewActivity::class.java)
            .also { it.putExtras(bundle) }

        intentCallback(intent)
    }

    private fun requestTokenAndOpen(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        selectionCounter: SelectionCounter?,
        intentCallback: (Intent?) -> Unit
    ) {
        // executeSimple subscribes to the chosen token source with selectionCounter as its loading
        // variable, and onResult continues into openOrderWebView with the fetched value.
        disposables.add(
            api.executeSimple(
                source = fetchToken(serviceId, extraId),
                loadingVariable = selectionCounter,
                onResult = {
                    openOrderWebView(serviceId, extraId, orderUrl, it.value, intentCallback)
                }
            )
        )
    }

    /**
     * True only for id 5 with extraId 2 and for id 13 with any extraId; e.g. (5, 1) gives false
     * and uses refreshToken.
     */
    private fun isTokenRequired(serviceId: Int, extraId: Int?): Boolean {
        return (serviceId == 5 && extraId == 2) || serviceId == 13

    }

    /**
     * An unknown name is only logged and intentCallback is never called; a known name is forwarded
     * as the token argument.
     */
    override fun openServiceByName(serviceName: String, intentCallback: (Intent?) -> Unit) {
        val serviceCategoryId = CategoryIds.getCategoryId(serviceName)

        if (serviceCategoryId != null) {
            openService(serviceCategoryId, null, null, serviceName, intentCallback)
        } else {
            Timber.e("Invalid service name: $serviceName")
        }
    }

    override fun openService(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        token: String?,
        intentCallback: (Intent?) -> Unit
    ) {
        resolveAndOpen(serviceId, extraId, orderUrl, null, token, intentCallback)
    }

    /**
     * A null Intent, which follows a permission or lookup failure, is dropped without launching
     * anything.
     */
    override fun startService(serviceId: Int, extraId: Int?, orderUrl: String?, token: String?) {
        openService(serviceId, extraId, orderUrl, token) { intent ->
            intent?.let { activity.launchActivity(it) }
        }
    }

    override fun startServiceWithAction(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        selectionCounter: SelectionCounter?,
        token: String?
    ) {
        // Like startService, but passes selectionCounter on to the token request, whereas
        // openService always passes null.
        resolveAndOpen(serviceId, extraId, orderUrl, selectionCounter, token) { intent ->
            intent?.let { activity.launchActivity(it) }
        }
    }

    /**
     * Core dispatch shared by every entry point. The caller's token reaches only the bus payment
     * and ERC screens, since the web-order path fetches its own.
     */
    fun resolveAndOpen(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        selectionCounter: SelectionCounter?,
        token: String?,
        intentCallback: (Intent?) -> Unit
    ) {
        var serviceId = serviceId
        var extraId = extraId
        // An id without its own permission may be the extra id of a parent service
        if (!appPermissions.hasService(serviceId)) {
            val subserviceId = findServiceId(serviceId)
            if (subserviceId == null) {
                intentCallback(null)
                return
            } else {
                extraId = serviceId
                serviceId = subserviceId
            }
        }
        // A remapped parent id must be permitted as well, otherwise the callback receives null.
        if (!appPermissions.hasService(serviceId)) {
            intentCallback(null)
            return
        }

        // Ids with a dedicated screen get their Intent synchronously; every other id goes to the
        // web-order path.
        when (serviceId) {
            62 -> {
                intentCallback(activity.getInsuranceActivityIntent())
            }

            7 -> {
                intentCallback(activity.getGasPaymentIntent())
            }

            23 -> {
                intentCallback(activity.getBilimActivityIntent(extraId))
            }

            15 -> {
                intentCallback(activity.getBusPaymentIntent(extraId, token))
            }

            14 -> {
                intentCallback(activity.getTicketonActivityIntent(orderUrl))
            }

            30 -> {
                intentCallback(activity.getKairatActivityIntent(orderUrl))
            }

            22 -> {
                intentCallback(activity.getErcActivityIntent(extraId, token))
            }

            12 -> {
                intentCallback(Intent(activity, MyLoansActivity::class.java))
            }

            70 -> {
                intentCallback(activity.getQazAutoActivityIntent(extraId, null))
            }

            // The parking screen receives only whether an orderUrl was given, not the URL itself.
            32 -> {
                intentCallback(activity.getParkingActivityIntent(orderUrl != null))
            }

            else -> {
                // Ids that getServiceType rejects end here without calling intentCallback, unlike
                // the permission failures above, which pass null.
                val serviceType = getServiceType(serviceId, extraId)

                if (serviceType != null) {
                    requestTokenAndOpen(serviceId, extraId, orderUrl, selectionCounter, intentCallback)
                }

            }

        }

    }

}
