/*
 * Fetches overall and organization-level statistics from the stats API. Each call returns a Single
 * whose raw response the shared parser maps into a Result, and nothing is cached.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.StatsApi
import kz.velreno.data.entity.stats.OrganizationStats
import kz.velreno.data.entity.stats.Stats

class StatsRepository(
    private val responseParser: ResponseParser,
    private val statsApiService: StatsApi
) {

    fun fetchStats(): Single<Result<Stats>> =
        statsApiService.getStats().map(responseParser.mapper())

    fun fetchOrganizationStats(): Single<Result<OrganizationStats>> =
        statsApiService.getOrganizationStats().map(responseParser.mapper())
}
