/*
 * Loads branches from RelatedBranchApi and initialises each branch's time table with the injected
 * chronometer and date formatter. Single branches are also kept in an expiring in-memory cache
 * keyed by branch id. The object registers itself with LocaleManager when it is constructed, so a
 * locale change empties that cache and later lookups go back to the API.
 */
package kz.velreno.repository

import android.content.Context
import io.reactivex.Single
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.RelatedBranchApi
import kz.velreno.common.extensions.minutesToMillis
import kz.velreno.util.ExpiringLruCache
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager

import kz.velreno.data.entity.branch.Branch
import kz.velreno.platform.time.Chronometer
import kz.velreno.datetime.DateFormatter

class BranchInteractor(
  private val branchApi: RelatedBranchApi,
  private val chronometer: Chronometer,
  private val dateFormatter: DateFormatter,
  localeManager: LocaleManager,
  private val responseParser: ResponseParser
) : LocaleManager.Listener {

  private val cache: ExpiringLruCache<Int, Branch> = ExpiringLruCache(minutesToMillis(10), 10)

  init {
    localeManager.addListener(this)
  }

  fun fetchBranch(
    branchId: Int,
    forceRefresh: Boolean = false
  ): Single<Result<Branch?>> {
    val cached = cache[branchId]
    // A cache hit is returned without a network call unless forceRefresh is set; a forced fetch
    // still overwrites the cached entry.
    if (cached != null && !forceRefresh) {
      return Single.just(ApiCallSuccess(cached))
    }
    return branchApi.getBranch(branchId)
      .map { response ->
        val result = responseParser.toResult(response)
        val fetched: Branch? = result.value
        // Only non-null branches are initialised and cached, so a failed or empty response leaves
        // any older entry in place.
        if (fetched != null) {
          fetched.initTimeTable(chronometer, dateFormatter)
          cache.put(branchId, fetched)
        }
        result
      }
  }

  fun fetchRelatedBranches(branchId: Int): Single<Result<List<Branch>>> {
    // Related branches are never cached, so each call goes to the API.
    return branchApi.getRelatedBranches(branchId)
      .map { response ->
        val result = responseParser.toResult(response)
        val branches = result.value
        if (branches != null) {
          for (branch in branches) {
            branch.initTimeTable(chronometer, dateFormatter)
          }
        }
        result
      }
  }

  override fun onLocaleChanged(newLocale: AppLocale, newContext: Context) {
    cache.clear()
  }
}
