/*
 * Wraps a parking zone for display, fixing a blue or red colour from its parking type and keeping
 * amountText in step with amount for data binding.
 */
package kz.velreno.ui.module.parking.timer

import androidx.annotation.ColorRes
import androidx.databinding.ObservableField

import kz.velreno.R
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.ui.base.util.formatDistance

class ParkingZoneItem(val zone: ParkingZone) {

    @ColorRes
    val colorRes = if (zone.parkingType == "UNCOVERED") {

        R.color.velrenoParkingBlue
    } else {

        R.color.velrenoParkingRed
    }

    var amountText = ObservableField<CharSequence>()
        private set

    var amount: Float? = null
        set(value) {

            field = value

            // Null clears the text to an empty string.
            amountText.set(value?.let { formatDistance(it) } ?: "")
        }
}
