/*
 * Routes a parsed deep link to a destination screen from inside a host BaseActivity, then finishes
 * that host when it is a DeepLinkActivity. handleUri resolves a Uri through deepLinkParser, and
 * handleDeepLink marks the link as handled, switches the role and dispatches on the link's type.
 * Most handlers start an intent directly, while QR and bill links first run a request through
 * api.executeSimple, tracked in a CompositeDisposable that onResume clears. Navigation mostly goes
 * through startWithBackStack, which puts MainActivity underneath when the host is the task root or
 * pendingRole differs from the selected role, and then resets pendingRole.
 */
package kz.velreno.ui.common.deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.config.CategoryIds
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.QrRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.gsonadapters.UnknownQrResultException
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.payment.Bill
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.snackbar.Notifier
import kz.velreno.appupdate.QrResultRouter
import kz.velreno.ui.base.util.makeDeepLinkIntent
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.bills.dialog.BillActions
import kz.velreno.router.ActivityRouter
import kz.velreno.ui.common.customwebview.CustomWebViewActivity
import kz.velreno.ui.module.loans.MyLoansActivity
import kz.velreno.ui.module.main.MainActivity
import kz.velreno.ui.module.parking.getParkingActivityIntent
import kz.velreno.ui.module.searchbranch.getSearchBranchActivityIntent
import kz.velreno.ui.module.services.ServiceNavigator

class DeepLinkHandler(
    private val activity: BaseActivity,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val billManager: BillActions,
    private val deepLinkParser: DeepLinkParser,
    private val dialogManager: DialogManager,
    private val messageDisplayer: Notifier,
    private val qrInteractor: QrRepository,
    private val qrResultProcessor: QrResultRouter,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val velrenoServiceLauncher: ServiceNavigator,
    private val userInteractor: UserProfileService
) : ViewLifecycle {

    /**
     * Role to switch to later. While it differs from the selected role it forces
     * startWithBackStack to rebuild the task, and after a bill dialog it is applied by
     * applyPendingRole; startWithBackStack sets it back to null after navigating.
     */
    private var pendingRole: Role? = null
    private val disposables = CompositeDisposable()
    /**
     * Makes finishActivity act at most once, because several paths can reach it for one link, such
     * as startWithBackStack followed by an onResult callback.
     */
    private var finished = false

    /**
     * The handler registers itself with the activity it is given, so it must be created with the
     * activity it navigates from.
     */
    init {
        activity.addLifecycleListener(this)
    }

    /**
     * clear disposes every tracked request but keeps the container usable, so a QR or bill request
     * still in flight when the host resumes is dropped.
     */
    override fun onResume() {
        clearDisposables()
    }

    override fun onCreate() { }

    override fun onStart() { }

    override fun onStop() { }

    override fun onDestroy() { }

    fun setPendingRole(role: Role?) {
        this.pendingRole = role
    }

    /**
     * A null parse result goes home, which also finishes the host; "uri"-type links re-enter here
     * with their nested link.
     */
    fun handleUri(uri: Uri, visibilityListener: VisibilityListener?) {
        val deeplink = deepLinkParser.resolve(uri)
        if (deeplink != null) {
            handleDeepLink(deeplink, visibilityListener)
        } else {
            openHome()
        }
    }

    private fun openLoans() {
        startWithBackStack(Intent(activity, MyLoansActivity::class.java))
    }

    /**
     * The silent flag is set on the caller's object before dispatch, so passing the same DeepLink
     * again returns at once. Users whose phone is not verified get every link forwarded to
     * MainActivity.
     */
    fun handleDeepLink(deepLink: DeepLink, visibilityListener: VisibilityListener?) {
        // A deep link is processed only once
        if (deepLink.silent) return
        deepLink.silent = true

        // Runs before dispatch so the target screen opens under the link's role; it does nothing
        // for unverified users.
        selectRoleFromDeepLink(deepLink)

        if (userInteractor.isPhoneVerified()) {
            // Unlisted or unknown types are forwarded to MainActivity with the link, while
            // "UNDEFINED" goes home without it.
            when (deepLink.type) {
                "billDetails" -> handleBillDetails(deepLink, visibilityListener)
                "velrenoService", "service", "order" -> handleOrder(deepLink)
                "view" -> handleView(deepLink)
                "promo" -> openPromo(deepLink)
                "qr" -> handleQr(deepLink, visibilityListener)
                "branchDetails" -> handleBranchDetails(deepLink)
                "UNDEFINED" -> openHome()
                "loans" -> openLoans()
                "parking" -> openParking()
                "uri" -> {
                    // The nested link is parsed and handled recursively; if it is missing, the
                    // host just finishes with no navigation.
                    val linkString = deepLink.getStringParam("link")
                    if (linkString != null) {
                        handleUri(Uri.parse(linkString), visibilityListener)
                    } else {
                        finishActivity()
                    }
                }
                else -> openMainWithDeepLink(deepLink)
            }
        } else {
            openMainWithDeepLink(deepLink)
        }
    }

    /**
     * If qrCode is missing nothing happens and the host stays open. Navigation is a side effect
     * inside map, and a null result value or a null intent from the router means no screen opens.
     */
    private fun handleQr(deepLink: DeepLink, visibilityListener: VisibilityListener?) {
        val readQrCode = deepLink.getStringParam("qrCode")
        if (readQrCode != null) {
            val qrObservable = qrInteractor.readQrCode(readQrCode)
                .map { result ->
                    result.value?.run {
                        qrResultProcessor.buildIntentForQr(activity, readQrCode, this)?.let {
                            startWithBackStack(it)
                        }
                    }
                    // Emits a placeholder so the Single always has a value, whether or not
                    // navigation happened.
                    Any()
                }
                .onErrorResumeNext { error ->
                    if (error is UnknownQrResultException) {
                        messageDisplayer.showShortToast(R.string.error_old_app_version)
                    }
                    Single.just(Any())
                }
            disposables.add(
                api.executeSimple(
                    qrObservable,
                    visibilityListener,
                    onResult = { finishActivity() })
            )
        }
    }

    /**
     * Without branchId it only logs, and the host activity is not finished.
     */
    private fun handleBranchDetails(deepLink: DeepLink) {
        val branchId = deepLink.getIntParam("branchId")
        if (branchId != null) {
            startWithBackStack(activity.getSearchBranchActivityIntent(branchId))
        } else {
            timber.log.Timber.e("Branch ID not supplied")
        }
    }

    /**
     * Uses the link's roleId, or else the client or first role. For example, with link roleId 7
     * and selected role 3, role 7 is selected if findRoleById finds it; otherwise the selection is
     * unchanged.
     */
    private fun selectRoleFromDeepLink(deepLink: DeepLink) {
        if (userInteractor.isPhoneVerified()) {
            val roleId = deepLink.roleId ?: roleInteractor.getClientOrFirstRole()?.id
            if (roleId != null && roleInteractor.getSelectedRole()?.id != roleId) {
                roleInteractor.findRoleById(roleId)?.let { role ->
                    roleInteractor.selectRole(role)
                }
            }
        }
    }

    private fun openPromo(deepLink: DeepLink) {
        val urlToOpen = deepLink.getStringParam("promo")
        // urlToOpen may be null and is still put as the extra.
        Intent(activity, CustomWebViewActivity::class.java).run {
            putExtra("TYPE", "TYPE_VELRENO_PROMO")
            putExtra("PROMO_URL", urlToOpen)
            startWithBackStack(this)
        }
    }

    private fun openHome() {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and
        // everything above it is removed. Because this bypasses startWithBackStack, pendingRole is
        // left as is.
        Intent(activity, MainActivity::class.java).run {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(this)
            activity.overridePendingTransition(R.anim.none, R.anim.none)
        }
        finishActivity()
    }

    private fun openMainWithDeepLink(deepLink: DeepLink) {
        // Same flags as openHome, but the intent carries the deep link so MainActivity can handle
        // it.
        activity.makeDeepLinkIntent(MainActivity::class.java, deepLink).run {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(this)
            activity.overridePendingTransition(R.anim.none, R.anim.none)
        }
        finishActivity()
    }

    /**
     * Returns quietly when there is no viewId or no mapped activity, leaving the host open.
     */
    private fun handleView(deepLink: DeepLink) {
        val viewId = deepLink.viewId ?: return
        val clazz = ActivityRouter.resolveActivity(viewId) ?: return
        startWithBackStack(activity.makeDeepLinkIntent(clazz, deepLink))
    }

    /**
     * serviceName takes precedence over serviceId. A name that maps to a category opens by
     * category id; otherwise the name is used directly. The serviceId path runs only when the link
     * has a roleId, and there serviceName is always null. The "serviceUrl" param overrides
     * "orderUrl".
     */
    @SuppressLint("CheckResult")
    private fun handleOrder(deepLink: DeepLink) {
        val serviceId = deepLink.getIntParam("serviceId")
        val serviceTypeId = deepLink.getIntParam("extraId")
        val serviceName = deepLink.getStringParam("serviceName")
        val serviceUrl = deepLink.getStringParam("orderUrl")
        if (serviceName != null) {
            val categoryId = CategoryIds.getCategoryId(serviceName)
            if (categoryId != null) {
                velrenoServiceLauncher.openService(
                    categoryId,
                    serviceTypeId,
                    deepLink.getStringParam("serviceUrl") ?: serviceUrl,
                    serviceName,
                    ::handleServiceIntent
                )
            } else {
                velrenoServiceLauncher.openServiceByName(serviceName, ::handleServiceIntent)
            }
        } else if (serviceId != null) {
            if (deepLink.roleId != null) {
                velrenoServiceLauncher.openService(
                    serviceId,
                    serviceTypeId,
                    deepLink.getStringParam("serviceUrl") ?: serviceUrl,
                    serviceName,
                    ::handleServiceIntent
                )
            }
        } else {
            timber.log.Timber.e("serviceId not provided")
        }
    }

    /**
     * Callback for the service launcher: a ready intent is navigated to, and a null intent shows
     * an error dialog that finishes the host when its callback runs.
     */
    private fun handleServiceIntent(intentIfReady: Intent?) {
        if (intentIfReady != null) {
            startWithBackStack(intentIfReady)
        } else {
            dialogManager.show(
                ErrorDialog().apply {
                    withTitle(R.string.label_error)
                    withMessage(res.getString(R.string.error_service_unavailable).orEmpty())
                    withCallback { finishActivity() }
                }
            )
        }
    }

    /**
     * Shows loading before the request. For incoming bills the balance is fetched first and its
     * result is dropped, so the bill itself flows on. Without billId it only logs.
     */
    private fun handleBillDetails(deepLink: DeepLink, listener: VisibilityListener?) {
        val billId = deepLink.getIntParam("billId")
        if (billId != null) {
            listener?.onVisibilityChanged(true)
            disposables.add(api.executeSimple(
                billManager.fetchBill(billId)
                    .flatMap {
                        val value = it.value
                        if (value != null && value.isIncoming()) {
                            balanceInteractor.getBalanceSingle().map { value }
                        } else {
                            Single.just(value)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        listener?.onVisibilityChanged(false)
                        showBillDialog(it)
                    }
                    .onErrorResumeNext {
                        listener?.onVisibilityChanged(false)
                        Single.just(Any())
                    },
                onResult = {
                    applyPendingRole()
                    finishActivity()
                }
            ))
        } else {
            timber.log.Timber.e("Cannot show bill: billId not supplied in DeepLink")
        }
    }

    private fun openParking() {
        val intent = activity.getParkingActivityIntent(true)
        startWithBackStack(intent)
    }

    /**
     * Public so the host can drop pending requests as well; the container stays reusable.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * True only when a pending role exists and its id differs from the selected one. For example,
     * pending 5 and selected 5 gives false.
     */
    private fun isRoleChangePending(): Boolean {
        return pendingRole != null && (pendingRole?.id != roleInteractor.getSelectedRole()?.id)
    }

    /**
     * Does not clear pendingRole; only startWithBackStack resets it.
     */
    private fun applyPendingRole() {
        if (pendingRole != null) {
            if (roleInteractor.getSelectedRole()?.id != pendingRole?.id) {
                roleInteractor.selectRole(pendingRole!!)
            }
        }
    }

    /**
     * A null bill or a dialog that is not an AccountDialog completes at once; an AccountDialog
     * completes only on its close event.
     */
    private fun showBillDialog(bill: Bill?): Single<Any> {
        timber.log.Timber.d("Showing bill")
        val dialog = bill?.let { billManager.showBillDialog(it) }
        return if (dialog is AccountDialog) dialog.getCloseEvent()
            .map { Any() } else Single.just(Any())
    }

    /**
     * Acts only when the host is a DeepLinkActivity. The default replaces the exit animation with
     * none, and callers that pass false set their own transition afterwards.
     */
    private fun finishActivity(overrideAnimation: Boolean = true) {
        if (activity is DeepLinkActivity && !finished) {
            activity.finish()
            if (overrideAnimation) {
                activity.overridePendingTransition(R.anim.none, R.anim.none)
            }
            finished = true
        }
    }

    // Rebuilds the task with MainActivity underneath when this screen is the task root
    // or a role switch is still pending; otherwise starts the intent on top.
    private fun startWithBackStack(nextIntent: Intent) {
        if (isRoleChangePending() || (activity !is MainActivity && activity.isTaskRoot)) {
            val stackBuilder = TaskStackBuilder.create(activity)
            // A MainActivity target becomes the sole root of a cleared task. Any other target gets
            // a fresh MainActivity beneath it, so Back returns to the main screen.
            if (isMainActivityIntent(nextIntent)) {
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                stackBuilder.addNextIntent(nextIntent)
            } else {
                val mainActivityIntent = Intent(activity, MainActivity::class.java)
                mainActivityIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                stackBuilder.addNextIntent(mainActivityIntent)
                stackBuilder.addNextIntent(nextIntent)
            }
            // Finishes without the "none" animation so the open transition below takes effect.
            finishActivity(false)
            stackBuilder.startActivities()
            // Reset after navigating so later navigation does not rebuild the task again.
            pendingRole = null
            activity.overridePendingTransition(
                R.anim.screen_open_enter_ios,
                R.anim.screen_open_exit_ios
            )
        } else {
            // If the target is already in the task, the activities above it are removed.
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            finishActivity(false)
            activity.startActivity(nextIntent)
            pendingRole = null
            activity.overridePendingTransition(
                R.anim.screen_open_enter_ios,
                R.anim.screen_open_exit_ios
            )
        }
    }

    /**
     * Compares component class names, so an intent without an explicit component never counts as
     * MainActivity.
     */
    private fun isMainActivityIntent(intent: Intent): Boolean {
        return intent.component?.className == MainActivity::class.java.name
    }
}
