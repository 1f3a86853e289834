/*
 * Pushes a feedback overview into the view; null leaves whatever the view showed before.
 */
@file:JvmName("ReviewRatingViewBinder")

package kz.velreno.ui.widget.reviewratingview

import kz.velreno.data.entity.branch.BranchFeedbackOverview

fun bind(
    view: ReviewRatingView,
    feedbackOverview: BranchFeedbackOverview?
) {
    feedbackOverview?.let {
        view.setData(it)
    }
}
