/*
 * A list row holding either an event or a place, whose row layout is chosen by which of the two is
 * set.
 */
package kz.velreno.ui.module.premiere.ticketon.base.items

import kz.velreno.R
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.data.entity.premiere.ticketon.TicketonPlace
import kz.velreno.ui.widget.repeater.TypedItem

class SessionItem(
    val event: TicketonEvent? = null,
    val place: TicketonPlace? = null
) : TypedItem {

    /**
     * A non-null event selects the place-session layout and anything else the event-session one,
     * so with both set event wins and with neither the event-session layout is used.
     */
    override fun getViewType(): Int = if (event != null) {
            R.layout.item_ticketon_place_session
        } else {
            R.layout.item_ticketon_event_session
        }
}
