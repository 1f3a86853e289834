/*
 * One entry in the reviews list. Its type string chooses the item layout returned as the view
 * type, and it supplies fixed label styling and padding for the Tab contract.
 */
package kz.velreno.ui.module.searchbranch.reviewdetail.rows

import android.graphics.Rect
import kz.velreno.R
import kz.velreno.data.entity.branch.BranchReview
import kz.velreno.ui.base.contract.Tab
import kz.velreno.ui.widget.repeater.TypedItem

class ReviewRow(private val type: String, val review: BranchReview? = null, override val label: CharSequence = "") : TypedItem,
    Tab {

    override val maxLines: Int = 1

    override val colorRes: Int = R.color.gray
    override val textSize: Int = 16

    /**
     * The same Rect instance is returned on every bounds read, so a caller that changes it affects
     * later reads.
     */
    private val padding = Rect(16, 16, 16, 16)

    override val bounds: Rect
        get() = padding

    /**
     * Any type not listed, including "TYPE_BRANCH_REVIEW_ITEM", falls back to the review item
     * layout.
     */
    override fun getViewType(): Int {
        return when (type) {
            "TYPE_BRANCH_NO_REVIEWS_LABEL" -> R.layout.item_text_label
            "TYPE_BRANCH_REVIEW_FILTER" -> R.layout.item_branch_review_filter
            "TYPE_BRANCH_REVIEW_RATING_VIEW" -> R.layout.item_branch_review_rating_view
            else -> R.layout.item_branch_review
        }
    }

}
