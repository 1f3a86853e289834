/*
 * Sets the drawable mapped to the vehicle type; unknown types leave the image unchanged.
 */
@file:JvmName("VehicleIconBinding")

package kz.velreno.ui.module.parking.common

import android.widget.ImageView

fun setVehicleIcon(imageView: ImageView, type: String) {
    vehicleIcons[type]?.let(imageView::setImageResource)
}
