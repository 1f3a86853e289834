/*
 * Bindable row for one spending category. Select and deselect flip its observable selection flag.
 * The spent amount is formatted once, when the item is built, and that text is reused by the
 * formatted label.
 */
package kz.velreno.charts.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kz.velreno.data.entity.core.Money

class CategoryItem(val categoryName: String, val spent: Money, val cashback: Money) {
    val labelObservable = ObservableInt()
    val selectedObservable = ObservableBoolean()
    /**
     * PieSelectionListener compares this value with a slice's x position to find the item for a
     * highlighted slice.
     */
    val valueObservable = ObservableInt()

    val formattedSpent = spent.format()

    fun deselect() {
        selectedObservable.set(false)
    }

    fun select() {
        selectedObservable.set(true)
    }

    val formattedPercent: String
        get() = "${formattedSpent} тг"

}
