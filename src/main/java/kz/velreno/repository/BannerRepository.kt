/*
 * Fetches banners and per-category banner info through BannerApi and keeps both in 30-minute
 * ExpiringLruCaches so repeated calls can skip the network. fetchBannerInfo checks the info cache
 * first, then joins a request already in flight through sharedObservable, and only otherwise
 * starts a new one. A response fills the info cache and also puts every listed banner into
 * bannerCache, so a later fetchBanner call for one of those ids needs no request. Logout clears
 * the info cache, drops the in-flight stream and disposes any prefetch. A locale change clears
 * only the info cache.
 */
package kz.velreno.repository

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.BannerApi
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.minutesToMillis
import kz.velreno.common.extensions.shareAndReplay
import kz.velreno.common.extensions.subscribeOnIo
import kz.velreno.data.entity.misc.Banner
import kz.velreno.data.entity.misc.BannerInfo
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager
import kz.velreno.util.ExpiringLruCache

class BannerRepository(
    private val bannerApi: BannerApi,
    localeManager: LocaleManager,
    logoutInteractor: LogoutObserver,
    roleInteractor: RoleInteractor,
    private val responseParser: ResponseParser
) : LocaleManager.Listener {

    /**
     * Keyed by category id; the ExpiringLruCache is built with a 30-minute lifetime.
     */
    private val bannerInfoCache: ExpiringLruCache<Int, BannerInfo> =
        ExpiringLruCache(minutesToMillis(30))

    /**
     * Keyed by banner id and filled from two places: fetchBanner and the banner list in each
     * fetchBannerInfo response.
     */
    private val bannerCache: ExpiringLruCache<Long, Banner> =
        ExpiringLruCache(minutesToMillis(30))

    init {
        // Resets per-user state. bannerCache is left as is on logout.
        logoutInteractor.observeLogoutWith {
            bannerInfoCache.clear()
            sharedObservable = null
            disposable?.disposeSafely()
            disposable = null
        }
        // Registering here lets onLocaleChanged drop banner info fetched for the previous locale.
        localeManager.addListener(this)
    }

    // Shared by concurrent callers while a banner info request is in flight
    private var sharedObservable: Observable<Result<BannerInfo?>>? = null

    /**
     * Holds the prefetchBannerInfo subscription so the logout handler can cancel it.
     */
    private var disposable: Disposable? = null

    fun fetchBanner(bannerId: Long): Single<Result<Banner?>> {
        val banner: Banner? = bannerCache[bannerId]
        if (banner != null) {
            return Single.just(Success(banner))
        }
        return bannerApi.getBanner(bannerId)
            .map { res ->
                val result = responseParser.toResult(res)
                // Only a non-null value is cached, so a failed or empty result is requested again
                // on the next call.
                val fetchedBanner = result.value
                if (fetchedBanner != null) {
                    bannerCache.put(bannerId, fetchedBanner)
                }
                result
            }
    }

    fun fetchBannerInfo(
        categoryId: Int
    ): Single<Result<BannerInfo?>> {
        val cachedBannerInfo: BannerInfo? = bannerInfoCache[categoryId]
        val observable: Observable<Result<BannerInfo?>>? = sharedObservable
        // Checks run in a fixed order: a cached value wins, then an in-flight request is joined,
        // and only then is a new request started.
        if (cachedBannerInfo != null) {
            return Single.just(Success(cachedBannerInfo))
        } else if (observable != null) {
            return observable.firstOrError()
        }

        sharedObservable =
            bannerApi.getBanners()
                .flatMapObservable { res ->
                    val result = responseParser.toResult(res)
                    val fetchedBannerInfo = result.value
                    if (fetchedBannerInfo != null) {
                        bannerInfoCache.put(categoryId, fetchedBannerInfo)
                        fetchedBannerInfo.apply {
                            // Banners whose image URL is null or blank are dropped from the info
                            // before its banners are copied into bannerCache.
                            banners = banners.filter { !it.bannerImageUrl.isNullOrBlank() }
                        }
                            .let { bannerInfo ->
                                for (banner in bannerInfo.banners) {
                                    // A banner with id 0 is not put into bannerCache.
                                    if (banner.id != 0L) {
                                        bannerCache.put(banner.id, banner)
                                    }
                                }
                            }
                    }
                    // Cleared once a response arrives, and by doOnError on failure, so later
                    // callers either hit the cache or start a fresh request rather than getting an
                    // old result.
                    sharedObservable = null
                    Observable.just<Result<BannerInfo?>>(result)
                }
                .doOnError { sharedObservable = null }
                .shareAndReplay()

        // The !! holds because sharedObservable was assigned just above. firstOrError turns the
        // first emission into the returned Single.
        return sharedObservable!!.firstOrError()
    }

    override fun onLocaleChanged(
        newLocale: AppLocale,
        newContext: Context
    ) {
        // Only banner info is dropped here. Banners already cached by id are kept.
        bannerInfoCache.clear()
    }

    /**
     * The result is discarded and the empty error handler swallows failures. The only effect is
     * filling the caches.
     */
    fun prefetchBannerInfo(categoryId: Int) {
        disposable = fetchBannerInfo(categoryId)
            .subscribeOnIo()
            .subscribe(
                { },
                { })
    }
}
