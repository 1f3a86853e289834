/*
 * Looks up users and branches through the search and branch APIs, and turns each response into a
 * Result with the shared parser. All user lookups go through searchUser, which treats an HTTP 400
 * as "no user" rather than as an error. A branch search either fetches a given list of branch ids
 * in parallel and merges them with BranchListMapper, or runs one map search. That map search
 * builds its parameters from the query and the selected city and category filters. For the city
 * id, the signed-in user's city comes before the filter's city.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.util.ValueHolder
import kz.velreno.cookie.EmailValidator
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.api.service.BranchSearchApi
import kz.velreno.api.service.RelatedBranchApi
import kz.velreno.api.result.Failure
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.misc.SearchSuggestions
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.ui.module.searchbranch.model.SearchQuery

class SearchRepository(
    private val responseParser: ResponseParser,
    private val branchApi: RelatedBranchApi,
    private val searchApi: BranchSearchApi,
    private val searchFilters: CityFilterPresenter,
    private val userInteractor: UserProfileService,
) {
    /**
     * A 400 becomes a Success that holds null. Any other code goes through the parser, and its
     * data is wrapped in a ValueHolder.
     */
    private fun searchUser(identifier: String, identifierType: String): Single<Result<ValueHolder<UserSearchResult?>>> {
        return searchApi.getUserProfile(identifier, identifierType)
            .map { response ->
                if (response.code() == 400) {
                    // на 400 возвращается пустой результат
                    Success(ValueHolder<UserSearchResult?>(null))
                } else {
                    responseParser.toResult(response)
                        .mapToType { data -> ValueHolder<UserSearchResult?>(data) }
                }
            }
    }

    /**
     * Searches for a user by phone number, BIN/IIN or code
     */
    fun searchByIdentifier(identifier: String): Single<Result<ValueHolder<UserSearchResult?>>> {
        // classify returns null when the input passes none of the identifier checks; the method
        // then returns a Failure at once and makes no request.
        val identifierType = classify(identifier)
            ?: return Single.just(Failure("Неверный идентификатор", null, null))
        return searchUser(identifier, identifierType)
    }

    fun searchByPhone(phoneNumber: String): Single<Result<ValueHolder<UserSearchResult?>>> {
        return searchUser(phoneNumber, "PHONE")
    }
    fun searchByRoleId(roleId: Int): Single<Result<ValueHolder<UserSearchResult?>>> {
        return searchUser(roleId.toString(), "USER_ROLE_ID")
    }

    fun searchSuggestions(searchQuery: SearchQuery): Single<Result<SearchSuggestions>> {
        // The filter's selected city is used only when there is no user or the user has no city
        // id.
        val cityId = userInteractor.user?.cityId ?: searchFilters.selectedCity.id
        return searchApi.getSearchSuggestions(null, cityId, searchQuery.searchText.orEmpty())
            .map(responseParser.mapper())
    }
    fun searchBranches(searchQuery: SearchQuery): Single<Result<List<Branch>>> {
        // When the query carries branch ids, all its other fields are ignored.
        searchQuery.branchIds?.let { branchIds ->
            return fetchBranchesByIds(branchIds)
        }

        var categoryId: Int? = null
        var searchText: String? = null
        var lat: Double? = null
        var lon: Double? = null

        // Near-user mode sends only coordinates, and category and text stay null; without a
        // location, lat and lon also stay null.
        if (searchQuery.isNearUser) {
            searchQuery.userLocation?.let { location ->
                lat = location.lat
                lon = location.lon
            }
        } else {
            // A selected filter category with a non-negative id overrides the query's category; an
            // id such as -1 falls back to searchQuery.categoryId.
            categoryId = if (searchFilters.selectedCategory.id >= 0)
                searchFilters.selectedCategory.id
            else
                searchQuery.categoryId

            searchText = searchQuery.searchText
        }

        val cityId = userInteractor.user?.cityId ?: searchFilters.selectedCity.id
        // The API takes longitude before latitude, and a null search text is sent as an empty
        // string.
        return searchApi.searchBranchesOnMap(categoryId, cityId, searchText.orEmpty(), lon, lat)
            .map(responseParser.mapper())
    }

    /**
     * Fetches branches by their IDs and combines the results;
     * results without data are left out
     */
    private fun fetchBranchesByIds(branchIds: List<Int>): Single<Result<List<Branch>>> {
        // BranchListMapper reads the first result when none of them has data, and an empty array
        // would have no first result.
        if (branchIds.isEmpty()) return Single.just(Success(emptyList<Branch>()))
        val branchFetches = branchIds.map { branchId ->
            branchApi.getBranch(branchId).map(responseParser.mapper())
        }

        // zip waits for every request, and an error in any one fails the whole Single. For
        // example, with ids [1, 2, 3] where only 2 has no data, the result is a Success with two
        // branches. When none has data, the first result is mapped to an empty list.
        return Single.zip(branchFetches, BranchListMapper)
    }

    companion object {

        /**
         * Checks run in this order, so input that passes more than one check gets the first match;
         * BIN and IIN both map to "BIN".
         */
        fun classify(identifier: String): String? = when {
            EmailValidator.isPhoneNumber(identifier) -> "PHONE"
            EmailValidator.isBin(identifier) ||
                    EmailValidator.isIin(identifier) -> "BIN"
            EmailValidator.isCode(identifier) -> "CODE"
            else -> null
        }

        @JvmStatic
        fun classifyCode(identifier: String): Int? = when {
            EmailValidator.isPhoneNumber(identifier) -> 1
            EmailValidator.isBin(identifier) ||
                    EmailValidator.isIin(identifier) -> 2
            EmailValidator.isCode(identifier) -> 0
            else -> null
        }
    }
}
