/*
 * Serves the city, search-category and branch-category lists from the category API, and keeps each
 * list in memory after the first load so later calls return it without a request. The repository
 * registers itself with the locale manager when it is built. A locale change drops all three
 * caches, so the next fetch loads them again in the new language. Sub-category lookups are never
 * cached.
 */
package kz.velreno.repository

import android.content.Context
import io.reactivex.Single
import kz.velreno.api.service.CategoryApi
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.data.entity.core.City
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager

class DictionaryRepository(
    private val dictApi: CategoryApi,
    localeManager: LocaleManager,
    private val responseParser: ResponseParser,
) : LocaleManager.Listener {

    init {
        // Registration happens during construction, so the repository is subscribed before any
        // fetch can fill a cache.
        localeManager.addListener(this)
    }

    // -- cache --
    private var cachedCategories: List<BranchCategory>? = null
    private var cachedSearchCategories: List<BranchCategory>? = null
    private var cachedCities: List<City>? = null

    // --- Cities ---
    fun fetchCities(): Single<Result<List<City>>> {
        // Reading the property into a local val lets the null check and the Success use the same
        // list.
        val cached = cachedCities
        return if (cached != null) {
            Single.just(Success(cached))
        } else {
            // The cache takes whatever value the parsed result holds; when that value is null, the
            // cache stays empty and the next call requests again.
            dictApi.getCities().map { response ->
                responseParser.toResult(response).also { cachedCities = it.value }
            }
        }
    }

    // --- Search Categories ---
    fun fetchSearchCategories(): Single<Result<List<BranchCategory>>> {
        val cached = cachedSearchCategories
        return if (cached != null) {
            Single.just(Success(cached))
        } else {
            dictApi.searchCategories().map { response ->
                responseParser.toResult(response).also { cachedSearchCategories = it.value }
            }
        }
    }

    // --- Branch Categories ---
    fun fetchBranchCategories(): Single<Result<List<BranchCategory>>> {
        val cached = cachedCategories
        return if (cached != null) {
            Single.just(Success(cached))
        } else {
            dictApi.getCategoryInfo().map { response ->
                responseParser.toResult(response).also { cachedCategories = it.value }
            }
        }
    }

    /**
     * Results are not cached, so every call goes to the API; categoryId is passed on as is,
     * including null.
     */
    fun fetchSubCategories(categoryId: Int?): Single<Result<List<BranchCategory>>> =
        dictApi.getCategoryInfoById(categoryId).map(responseParser.mapper())

    /**
     * Clearing all three caches makes each fetch method load fresh data for the new locale on its
     * next call.
     */
    override fun onLocaleChanged(newLocale: AppLocale, newContext: Context) {
        cachedCategories = null
        cachedSearchCategories = null
        cachedCities = null
    }
}
