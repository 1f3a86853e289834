package kz.velreno.repository

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.data.entity.branch.Branch

/**
 * Mapper that combines results from multiple branch API calls
 * Returns Success with the list of branches that have data, otherwise
 * the first result mapped to an empty list
 */
internal object BranchListMapper : Function<Array<Any>, Result<List<Branch>>> {
    /**
     * Each element is cast unchecked to Result<Branch>. If no result has data, the first result's
     * status is kept with an empty list. An empty array makes first() throw.
     */
    override fun apply(branchResults: Array<Any>): Result<List<Branch>> {
        val successfulBranches = branchResults
            .map { it as Result<Branch> }
            .mapNotNull { result -> result.value }

        return if (successfulBranches.isNotEmpty()) {
            Success(successfulBranches)
        } else {
            val firstResult = branchResults.first() as Result<Branch>
            firstResult.mapToType { mutableListOf<Branch>() }
        }
    }
}
