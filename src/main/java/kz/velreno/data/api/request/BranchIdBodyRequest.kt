/*
 * Request body that holds only a branch id, written as branchId.
 */
package kz.velreno.data.api.request

data class BranchIdBodyRequest(val branchId: Int)
