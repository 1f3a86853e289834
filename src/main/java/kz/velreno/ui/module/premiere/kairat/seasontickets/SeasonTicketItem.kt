/*
 * Wraps either a season ticket or, with no ticket, a purchase button as one list row, choosing its
 * layout from the type string; each row keeps its own selection flag, and load() runs the stored
 * callback, which for the button is the purchase action.
 */
package kz.velreno.ui.module.premiere.kairat.seasontickets

import androidx.databinding.ObservableBoolean
import kz.velreno.R
import kz.velreno.data.entity.premiere.PremiereSeasonTicket
import kz.velreno.ui.base.contract.Loadable
import kz.velreno.ui.widget.repeater.TypedItem

class SeasonTicketItem(
	val ticket: PremiereSeasonTicket? = null,
	private val callback: (() -> Unit)? = null,
	private val type: String
) : TypedItem, Loadable {

	companion object SeasonTicketItemFactory {

		fun createAddButton(callback: () -> Unit) = SeasonTicketItem(
			callback = callback,
			type = "TYPE_KAIRAT_SEASON_TICKET_ADD_BUTTON"
		)

	}

	val selected = ObservableBoolean(false)

	/**
	 * Any type other than the add-button string, including TYPE_KAIRAT_SEASON_TICKET_ITEM, gets
	 * the ticket layout.
	 */
	override fun getViewType() = when (type) {
		"TYPE_KAIRAT_SEASON_TICKET_ADD_BUTTON" -> R.layout.item_button
		else -> R.layout.item_kairat_season_ticket
	}

	override fun load() {
		callback?.invoke()
	}

	override val retryCount get() = R.string.action_buy_another_season_ticket

}
