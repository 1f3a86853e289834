/*
 * Tracks the seats a user picks on a premiere hall scheme, gives each a price type and builds a
 * booking request from them. A seat click either removes a seat that is already chosen or adds a
 * new one. It then applies the price type directly when only one option fits, or through a picker
 * dialog; closing the dialog without a pick removes the seat again. A promo counter, seeded in
 * bindShowDetail, drops when a promo price is taken, rises when such a seat is dropped, and hides
 * promo options once it is zero. Subclasses send the finished request.
 */
package kz.velreno.premiere.seats.selection

import androidx.databinding.Bindable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.fromHtml
import kz.velreno.common.extensions.onListChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereLevel
import kz.velreno.data.entity.premiere.PremierePriceType
import kz.velreno.data.entity.premiere.PremiereSeat
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.domain.payment.details.SeatUiModel
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.common.widget.PremiereLevelScheme

abstract class SeatSelectionPresenter(private val resources: StringProvider,
                                      private val router: Router) : BasePresenter<BaseView>(), PremiereLevelScheme.OnSeatClickListener {

    val seatMapState = SelectionCounter()
    val levelSchemeState = SelectionCounter()
    val eventNameLive = ObservableField<String>()
    val eventGenreLive = ObservableField<String>()
    val showDetailLive = ObservableField<PremiereShowDetail>()
    val levelLive = ObservableField<PremiereLevel>()
    val seatModels = ObservableArrayList<SeatUiModel>()
    var seasonTicket: Boolean = false
    /**
     * Number of promo-priced seats still allowed; it stays 0 until bindShowDetail runs, so promo
     * options are hidden before then.
     */
    private var promoRemaining = 0

    // the numbers below are data binding property ids
    init {
        showDetailLive.onPropertyChanged {
            // Defaults to the hall's last level; stays null when the detail, hall or levels are
            // missing.
            levelLive.set(showDetailLive.get()?.hall?.levels?.last())
        }
        levelLive.onPropertyChanged {
            // Lets bindings that depend on the current level refresh.
            notifyPropertyChanged(73)
        }
        // Any add or remove raises both ids; updatePriceType also raises 103 when a price is set.
        seatModels.onListChanged {
            notifyPropertyChanged(82)
            notifyPropertyChanged(103)
        }
    }

    val hasSelectedSeats: Boolean
        get() = seatModels.size > 0

    /**
     * Seats still waiting for a price choice have a null priceType and are left out.
     */
    fun getPricedSeats() =
            seatModels.filter { it.priceType != null }

    fun goBack() = router.back()

    protected fun bindShowDetail(detail: PremiereShowDetail) {
        eventNameLive.set(detail.eventName)
        eventGenreLive.set(detail.eventGenre)
        showDetailLive.set(detail)
        promoRemaining = detail.promoLimit ?: 0
    }

    /**
     * Does nothing until a show detail has been bound.
     */
    override fun onSeatClick(seat: PremiereSeat) {
        showDetailLive.get()?.run {
            // Matches by reference, so only the same PremiereSeat instance counts as already
            // chosen.
            val uiModel = seatModels.find { it.seat === seat }
            if (uiModel == null) {//add seat model
                // Example: with maxSelection 4 and four seats held, a fifth click only shows the
                // message and adds nothing.
                if (seatModels.size >= maxSelection) {
                    if (seasonTicket) {
                        view?.showInfo(resources.getQuantityString(R.plurals.plural_message_max_season_ticket_count, maxSelection))
                    } else {
                        view?.showInfo(resources.getQuantityString(R.plurals.plural_message_max_seat_count, maxSelection))
                    }
                    return
                }
                // The seat is added before its price is chosen, so it counts toward the limit
                // while the choice is pending.
                addSeatModel(seat).let {
                    choosePriceType(it)
                }
            } else {
                // Gives the promo slot back before dropping the seat.
                if (uiModel.priceType?.isPromo == true) {
                    promoRemaining++
                }
                seatModels.remove(uiModel)
            }
        }
    }

    private fun addSeatModel(seat: PremiereSeat): SeatUiModel {
        val model = SeatUiModel(seat)
        seatModels.add(model)
        return model
    }

    private fun choosePriceType(model: SeatUiModel) {
        val seat = model.seat
        // Example: with promoRemaining 0 and options [regular, promo], only [regular] remains, so
        // it is applied without a dialog.
        val priceTypeOptions: List<PremierePriceType>? =
                if (promoRemaining > 0) seat.priceTypes
                else seat.priceTypes?.filter { !it.isPromo }
        // If the seat has no price types, the seat stays in the list with no price type.
        priceTypeOptions?.run {
            when (size) {
                1 -> updatePriceType(model, get(0))
                else -> {
                    val selectionTitle = resources.getFormattedString(R.string.label_premiere_seat_selection, seat.row, seat.num)
                    // Set on selection so the dismiss action can tell a cancel from a pick.
                    var selected = false
                    OptionPickerDialog().run {
                        setTitleText(selectionTitle)
                        setItems(priceTypeOptions)
                        setOnSelect {
                            updatePriceType(model, it as PremierePriceType)
                            selected = true
                        }
                        // Removes the pending seat when the dialog closes without a pick.
                        addDismissAction {
                            if (!selected) {
                                seatModels.remove(model)
                            }
                        }
                        view?.showDialog(this)
                    }
                }
            }
        }
    }

    private fun updatePriceType(model: SeatUiModel, priceType: PremierePriceType) {
        // Uses up one promo slot.
        if (priceType.isPromo) {
            promoRemaining--
        }
        model.priceType = priceType
        notifyPropertyChanged(103)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only the seat map counter; levelSchemeState is left as it is.
        seatMapState.reset()
    }

    fun submitBooking() {
        showDetailLive.get()?.run {
            // Only seats that have a price go into the request; promo seats appear in both
            // seatInfo and promoSeatInfo.
            val seatInfo = seatModels.mapNotNull { model ->
                model.priceType?.let { model.seat.getSeatInfoForRequest(it) }
            }
            val promoSeatInfo = seatModels.filter { it.priceType?.isPromo == true }.map {
                // The filter above ensures priceType is non-null here.
                it.seat.getSeatInfoForRequest(it.priceType!!)
            }
            val request = PremiereBookingRequest(
                    id,
                    seatInfo,
                    promoSeatInfo
            )
            submitBookingRequest(request)
        }
    }

    abstract fun submitBookingRequest(bookingRequest: PremiereBookingRequest)

    /**
     * Unlike a second click, this also clears the price type before removing the seat, and it
     * gives any promo slot back.
     */
    fun removeSeatModel(uiModel: SeatUiModel) {
        if (uiModel.priceType?.isPromo == true) {
            promoRemaining++
        }
        uiModel.priceType = null
        seatModels.remove(uiModel)
    }

    @Bindable
    fun getLevelLabel(): CharSequence? {
        // Returns null when no level is set; otherwise the formatted label is parsed as HTML.
        val level = levelLive.get() ?: return null
        return resources.getFormattedString(R.string.label_section_number, level.name).fromHtml()
    }
}
