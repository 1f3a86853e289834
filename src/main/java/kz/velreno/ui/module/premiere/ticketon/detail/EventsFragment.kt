/*
 * Hosts the events list screen, inflating view_ticketon_events with TicketonBinding and taking its
 * EventsPresenter from the component.
 */
package kz.velreno.ui.module.premiere.ticketon.detail

import kz.velreno.R
import kz.velreno.binding.TicketonBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class EventsFragment :
    BaseTicketonFragment<TicketonBinding, EventsPresenter>() {

    override val layoutId = R.layout.view_ticketon_events

    override fun createPresenter() = component.getEventsPresenter()
}
