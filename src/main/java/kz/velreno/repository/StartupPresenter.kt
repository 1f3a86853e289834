/*
 * Supplies update info at startup and shares one in-flight request among callers until it
 * terminates. For phone-verified users the info comes from the startup data call, whose result
 * also stores the update info, starts notification sync and prefetches banners for the user's
 * city. Other users get it from the update checker instead. A locale change forces a fresh startup
 * data fetch, and logout drops the cached observable.
 */
package kz.velreno.repository

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.shareAndReplaySingle
import kz.velreno.common.extensions.subscribeOnIo
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager
import kz.velreno.util.ValueHolder

/**
 * Presenter that processes calls to [AuthRepository.getStartupData].
 *
 * For all requests observable is reused it until termination of it.
 */
class StartupPresenter(
    private val authInteractor: AuthRepository,
    private val balanceInteractor: BalanceInteractor,
    private val bannerInteractor: BannerRepository,
    logoutInteractor: LogoutObserver,
    localeManager: LocaleManager,
    private val notificationInteractor: NotificationInteractor,
    private val updateChecker: UpdateStatus,
    private val userInteractor: UserProfileService,
) : LocaleManager.Listener {

    /**
     * Holds the shared request while it runs. It is reset to null on the request's first event or
     * by clear, so the next call starts a new request.
     */
    private var dataObservable: Observable<Result<VelrenoUpdateInfo>>? = null

    private var startupSubscription: Disposable? = null

    init {
        localeManager.addListener(this)
        logoutInteractor.observeLogoutWith { clear() }
    }

    fun getUpdateInfoSingle(): Single<ValueHolder<Result<VelrenoUpdateInfo>>> {
        // When update info is already cached and either condition in shouldSkipUpdateCheck holds,
        // the call returns at once and makes no request.
        if (shouldSkipUpdateCheck()) {
            return Single.just(ValueHolder(Success(null)))
        }

        if (dataObservable == null) {
            dataObservable = loadUpdateInfo()
        }

        // firstOrError takes the single replayed result, and an empty source surfaces as
        // NoSuchElementException.
        return dataObservable!!.firstOrError()
            .map { ValueHolder(it) }
    }

    private fun loadUpdateInfo(): Observable<Result<VelrenoUpdateInfo>> {
        return if (userInteractor.isPhoneVerified()) {
            authInteractor.getStartupData()
                .map { r ->
                    r.value?.let {
                        // These side effects run only when the result carries a value, and the
                        // emitted result is then narrowed to its updateInfo.
                        updateChecker.updateInfo = it.updateInfo
                        notificationInteractor.startNotificationSync()

                        it.user?.cityId?.let { id -> bannerInteractor.prefetchBannerInfo(id) }
                    }
                    r.mapToType { it?.updateInfo }
                }
                .doOnEvent { _, _ -> dataObservable = null }
        } else {
            updateChecker.checkForUpdate()
                .doOnEvent { _, _ -> dataObservable = null }
        }.shareAndReplaySingle()
    }

    private fun needsStartupRequest(): Boolean {
        return userInteractor.isLoggedIn() && balanceInteractor.hasBalance()
    }

    fun shouldSkipUpdateCheck(): Boolean {
        return updateChecker.hasUpdateInfo() && (userInteractor.isProfileComplete() || needsStartupRequest())
    }

    private fun subscribeStartupData() {
        // Any earlier refresh is disposed first so that only one forced fetch runs at a time. Its
        // result is ignored, and the field is cleared when the fetch finishes.
        startupSubscription?.disposeSafely()
        startupSubscription = authInteractor.getStartupData(forceRefresh = true)
            .subscribeOnIo()
            .subscribe { _, _ -> startupSubscription = null }
    }

    fun clear() {
        dataObservable = null
    }

    override fun onLocaleChanged(newLocale: AppLocale, newContext: Context) {
        subscribeStartupData()
    }
}
