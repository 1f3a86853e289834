/*
 * Binds the ticket detail screen by supplying its layout resource and getting
 * TicketonHistoryDetailViewModel from the injected component as its presenter.
 */
package kz.velreno.ui.module.premiere.ticketon.history

import kz.velreno.R
import kz.velreno.binding.CoordinatorScreenBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class TicketonHistoryDetailFragment : BaseTicketonFragment<CoordinatorScreenBinding, TicketonHistoryDetailViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_ticketon_history_detail

    override fun createPresenter() = component.getTicketonHistoryDetailViewModel()

}
