/*
 * Data binding adapters that pass the level, onSeatClickListener, scrollViewId and selectedSeats
 * layout attributes to PremiereLevelScheme, so each binding update resizes, rewires or recolours
 * the view.
 */
@file:JvmName("PremiereLevelSchemeKt")

package kz.velreno.ui.module.premiere.common.widget

import androidx.databinding.BindingAdapter
import kz.velreno.data.entity.premiere.PremiereLevel
import kz.velreno.domain.payment.details.SeatUiModel

@BindingAdapter("level")
fun bindLevel(premiereLevelScheme: PremiereLevelScheme, level: PremiereLevel?) {
    premiereLevelScheme.level = level
}

@BindingAdapter("onSeatClickListener")
fun bindOnSeatClickListener(premiereLevelScheme: PremiereLevelScheme, onSeatClickListener: PremiereLevelScheme.OnSeatClickListener) {
    premiereLevelScheme.onSeatClickListener = onSeatClickListener
}

/**
 * A null or zero id clears the scroll view link rather than keeping the old one.
 */
@BindingAdapter("scrollViewId")
fun bindScrollViewId(premiereLevelScheme: PremiereLevelScheme, scrollViewId: Int?) {
    premiereLevelScheme.setScrollViewId(scrollViewId)
}

@BindingAdapter("selectedSeats")
fun bindSelectedSeats(premiereLevelScheme: PremiereLevelScheme, seats: List<SeatUiModel>?) {
    premiereLevelScheme.setSelectedSeats(seats)
}
