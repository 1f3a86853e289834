/*
 * Rating summary for a branch: a count for each star value, totals, a BigDecimal rating, and
 * optional reviews and filters. It is Serializable because Branch holds it in a field.
 */
package kz.velreno.data.entity.branch

import java.io.Serializable
import java.math.BigDecimal
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

data class BranchFeedbackOverview(
        val oneStar: Int,
        val twoStar: Int,
        val threeStar: Int,
        val fourStar: Int,
        val fiveStar: Int,
        val totalMark: Int,
        val totalFeedback: Int? = null,
        val rating: BigDecimal,
        val data: List<BranchReview>? = null,
        val filters: List<ReviewOption>? = null
) : Serializable
