/*
 * Hosts the Kairat season tickets screen and builds its view model, which it then uses to scroll
 * the ticket list back to the top after a refresh.
 */
package kz.velreno.ui.module.premiere.kairat.seasontickets

import kz.velreno.R
import kz.velreno.binding.AbstractHtmlBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatScreen

class SeasonTicketsController : BaseKairatScreen<AbstractHtmlBinding, SeasonTicketsViewModel>() {

    override val layoutId: Int get() = R.layout.view_kairat_season_tickets

    override fun instantiatePresenter() = kairatComponent.seasonTicketsViewModel().apply {
        // The view model reads this lateinit field when a refresh is requested, and reading it
        // unset throws.
        controller = this@SeasonTicketsController
    }

    override val rootFrame get() = getBinding()?.frame

    fun scrollToTop() {
        getBinding()?.repeater?.scrollToPosition(0)
    }

}
