/*
 * Pairs an optional favorite record id with an optional Branch; both default to null.
 */
package kz.velreno.data.entity.branch

data class FavoriteBranch(
    val id: Int? = null,
    val branch: Branch? = null
)
