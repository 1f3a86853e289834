/*
 * Routes incoming deep links to screens by their type string, either through the Router by route
 * name or by launching an activity or service from the supplied view. handleDeepLink is the only
 * public entry. It offers view links to the activity navigator first, then tries the types allowed
 * for the current phone verification state, then the types open to all users, and passes anything
 * left to the global deep link handler. Each private open method reads the link parameters it
 * needs and does nothing, or only logs, when a required one is missing.
 */
package kz.velreno.ui.module.main.injection

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kz.velreno.R
import kz.velreno.chat.model.XmppAddress
import kz.velreno.core.settings.StringProvider
import kz.velreno.repository.UserProfileService
import kz.velreno.util.bundleOf
import kz.velreno.navigation.BaseView
import kz.velreno.auth.password.SetPasswordFragment
import kz.velreno.profile.detail.ProfileDetailFragment
import kz.velreno.router.Router
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.cookie.CookieCleaner
import kz.velreno.cookie.DebugLog.logScreen
import kz.velreno.ui.module.loans.MyLoansActivity
import kz.velreno.ui.module.searchbranch.getSearchBranchActivityIntent
import kz.velreno.ui.module.searchbranch.model.SearchQuery
import kz.velreno.ui.module.services.ServiceNavigator

/**
 * Class that processes deep links.
 */
class DeepLinkHandler(
        private val activityDeepLinkHandler: DeepLinkNavigator,
        private val gson: Gson,
        private val globalDeepLinkHandler: kz.velreno.ui.common.deeplink.DeepLinkHandler,
        private val res: StringProvider,
        private val userInteractor: UserProfileService,
        private val velrenoServiceLauncher: ServiceNavigator,
    private val router: Router,
    private val webViewManager: CookieCleaner) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Handles service list deep link.
     *
     * @param link deep link.
     */
    private fun openServices(view: BaseView?, link: DeepLink) {
        router.replaceRoot("services")
    }

    private fun openSetPassword(view: BaseView?, link: DeepLink) {
        // Without a hash parameter the link is dropped silently. NavigationGraphProvider registers
        // the set_password route only when the graph is built for a logged-out user.
        link.getStringParam("hash")?.let { router.navigate("set_password", SetPasswordFragment.createArgs(it)) }
    }

    /**
     * Handles login deep link.
     */
    private fun openLogin() {
        router.navigate("login")
    }

    /**
     * Handles deep order link.
     *
     * @param link deep link.
     */
    private fun openOrder(view: BaseView?, link: DeepLink) {
        val orderUrl = link.getStringParam("orderUrl")
        val serviceId = link.getIntParam("serviceId")
        val extraId = link.getIntParam("extraId")
        val serviceName = link.getStringParam("serviceName")
        // Both orderUrl and serviceId are required, while extraId and serviceName are passed on
        // even when null. clearCookies runs before the service is started.
        if (orderUrl != null && serviceId != null) {
            webViewManager.clearCookies()
            velrenoServiceLauncher.startService(serviceId, extraId, orderUrl, serviceName)
        }
    }

    /**
     * Handles bills deep link.
     *
     * @param link deep link.
     */
    private fun openBills(view: BaseView?, link: DeepLink) {
        // A bills link opens the finances route. NavigationGraphProvider adds that route only with
        // VIEW_WALLET plus either VIEW_NEW_BILLS or VIEW_OLD_BILLS.
        router.replaceRoot("finances")
    }

    /**
     * Handles gas coupons deep link.
     *
     * @param link deep link.
     */
    private fun openGasCoupons(view: BaseView?, link: DeepLink) {
        router.navigate("gas_coupons")
    }

    /**
     * Handles history deep link.
     *
     * @param link deep link.
     */
    private fun openBalanceHistory(view: BaseView?, link: DeepLink) {
        router.replaceRoot("balance_history")
    }

    /**
     * Handles settings deep link.
     *
     * @param link deep link.
     */
    private fun openSettingsMain(view: BaseView?, link: DeepLink) {
        router.navigate("settings_main")
    }

    /**
     * Handles pin deep link.
     *
     * @param link deep link.
     */
    private fun openSettingsPinCode(view: BaseView?, link: DeepLink) {
        router.navigate("settings_pin_code")
    }

    /**
     * Handles profile deep link.
     *
     * @param link deep link.
     */
    private fun openProfile(view: BaseView?, link: DeepLink) {
        router.replaceRoot("profile")
    }

    /**
     * Handles profile details deep link.
     *
     * @param link deep link.
     */
    private fun openProfileDetails(view: BaseView?, link: DeepLink) {
        router.replaceRoot("profile_details", ProfileDetailFragment.createArguments())
    }

    /**
     * Handles branch details deep link.
     *
     * @param link deep link.
     */
    private fun openBranchDetails(view: BaseView?, link: DeepLink) {
        val branchId = link.getIntParam("branchId")
        // The intent is built from the view, so both the branchId parameter and a view are needed.
        // A missing value of either kind is logged with the same message, even when only the view
        // is absent.
        if (branchId != null && view != null) {
            view.activity.launchIntent(view.getSearchBranchActivityIntent(branchId))
        } else {
            logScreen(view, "branchId not supplied")
        }
    }

    /**
     * Handles new branches deep link.
     *
     * @param link deep link.
     */
    private fun openNewBranches(view: BaseView?, link: DeepLink) {
        val branchIdList = link.getStringParam("branchIdList")
        if (branchIdList != null) {
            val branchIds = parseBranchIds(branchIdList)
            if (branchIds != null) {
                // The parsed ids go into the fourth SearchQuery argument, with the other fields
                // left null, zero or false. When view is null, nothing is launched and nothing is
                // logged.
                val query = SearchQuery(null, 0, null, branchIds, false, null)
                if (view != null) {
                    view.activity.launchIntent(view.getSearchBranchActivityIntent(res.getString(R.string.label_branches), query))
                }
            } else {
                logScreen(view, "branchIdList is of invalid format")
            }
        } else {
            logScreen(view, "branchIdList not supplied")
        }
    }

    /**
     * Handles chat messages deep link.
     *
     * @param link deep link.
     */
    private fun openChatMessages(view: BaseView?, link: DeepLink) {
        val authorChatId = link.getStringParam("authorChatId")
        val fromGroupChatId = link.getStringParam("fromGroupChatId")
        authorChatId?.let {
            // The group chat id wins over the author id when both are given. If parseOrNull
            // returns null, that null still goes into the bundle and backTo still runs. A link
            // without authorChatId is ignored even when fromGroupChatId is present.
            val remoteChatId = XmppAddress.parseOrNull(fromGroupChatId ?: authorChatId)
            router.backTo("chat_messages", bundleOf("chatMessagesRemoteChatId" to remoteChatId))
        }
    }

    /**
     * Handles loans deep link.
     *
     * @param link deep link.
     */
    private fun openLoans(view: BaseView?, link: DeepLink) {
        view?.launchActivity(MyLoansActivity::class.java)
    }

    /**
     * Parses branch ids.
     *
     * @param json json string.
     *
     * @return parsed branch ids.
     */
    private fun parseBranchIds(json: String): List<Int>? {
        return try {
            // Gson reads the raw ArrayList with its default untyped mapping, so JSON numbers
            // arrive as Double and strings as String. A JSON null yields null here, and the caller
            // then logs an invalid format.
            val branchIds = gson.fromJson(json, ArrayList::class.java) ?: return null
            val result = arrayListOf<Int>()
            for (branchId in branchIds) {
                // Each element goes through its string form. So 12 read as 12.0 and the string
                // "12" both give 12, and 3.9 truncates to 3. Non-numeric entries such as true are
                // skipped rather than failing the list. An empty array gives an empty list, not
                // null.
                val id = branchId.toString().toDoubleOrNull()?.toInt()
                if (id != null) {
                    result.add(id)
                }
            }
            result
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged and turned into null, so openNewBranches reports an invalid
            // format instead of failing.
            timber.log.Timber.e(e)
            null
        }
    }

    /**
     * Handles deep link.
     *
     * @param link deep link.
     */
    fun handleDeepLink(view: BaseView?, link: DeepLink?) {
        // A null link or the UNDEFINED type stops handling here, before any handler, including the
        // global one, is tried.
        if (link == null || link.type == "UNDEFINED") {
            return
        }

        val type = link.type

        // Only view links go to openDeepLink, which is called with false. If it returns false, the
        // link matches none of the when blocks below and reaches the global handler.
        if (type == "view" && activityDeepLinkHandler.openDeepLink(link, false)) {
            return
        }

        // The verified and unverified branches accept different types. For example, a bills link
        // from an unverified user matches neither this when nor the shared one and goes to the
        // global handler. A login link from a verified user takes the same path.
        if (userInteractor.isPhoneVerified()) {
            when (type) {
                "fillIin" -> {
                    openProfileDetails(view, link)
                    return
                }
                "bills" -> {
                    openBills(view, link)
                    return
                }
                "gasCoupons" -> {
                    openGasCoupons(view, link)
                    return
                }
                "history" -> {
                    openBalanceHistory(view, link)
                    return
                }
                "loans" -> {
                    openLoans(view, link)
                    return
                }
                "profile" -> {
                    openProfile(view, link)
                    return
                }
                "pinCode" -> {
                    openSettingsPinCode(view, link)
                    return
                }
                "settings" -> {
                    openSettingsMain(view, link)
                    return
                }
                "order" -> {
                    openOrder(view, link)
                    return
                }
                "chatMessages" -> {
                    openChatMessages(view, link)
                    return
                }
            }
        } else {
            when (type) {
                "resetPassword" -> {
                    openSetPassword(view, link)
                    return
                }
                "login" -> {
                    openLogin()
                    return
                }
            }
        }

        // These types are handled for every user. resetPassword also appears here, so a verified
        // user with that link still reaches openSetPassword.
        when (type) {
            "branchDetails" -> {
                openBranchDetails(view, link)
                return
            }
            "newBranches" -> {
                openNewBranches(view, link)
                return
            }
            "serviceList" -> {
                openServices(view, link)
                return
            }
            "resetPassword" ->{
                openSetPassword(view,link)
                return
            }
        }
        globalDeepLinkHandler.handleDeepLink(link, null)
    }

    /**
     * Releases resources.
     */
    fun dispose() {
        // clear disposes whatever the container holds but, unlike dispose, leaves it usable
        // afterwards.
        disposables.clear()
    }
}
