/*
 * Binds the event reviews layout to an EventReviewsViewModel taken from the shared component; all
 * loading and paging live in that presenter.
 */
package kz.velreno.ui.module.premiere.ticketon.review

import kz.velreno.R
import kz.velreno.binding.ViewTicketonEventReviewsBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class EventReviewsFragment : BaseTicketonFragment<ViewTicketonEventReviewsBinding, EventReviewsViewModel>() {

    override val layoutId get() = R.layout.view_ticketon_event_reviews

    override fun createPresenter() = component.getEventReviewsViewModel()

}
