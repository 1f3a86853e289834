@file:JvmName("VehicleRegNumberKt")

package kz.velreno.ui.widget

/**
 * Number: [String]
 */

fun VehicleRegNumber.applyNumber(number: String?) {
    // Passes null through unchanged to setNumber.
    this.number = number
}

/**
 * KZ Flag: [Boolean]
 */

fun VehicleRegNumber.applyKzFlag(isKz: Boolean) {
    // Forwards the flag to setKz.
    setKz(isKz)
}
