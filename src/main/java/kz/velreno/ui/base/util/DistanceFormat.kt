/*
 * Turns a distance in meters into a number, a space and a unit string.
 */
package kz.velreno.ui.base.util

val zeroPlaceholder = "0".repeat(2)
val hashPlaceholder = "#".repeat(2)

/**
 * Formats [distanceInMeters] in meters below 1000 m and in kilometers otherwise.
 */
fun formatDistance(distanceInMeters: Float): CharSequence {
    val distanzText: String
    val unit: String

    // Exactly 1000 goes to the kilometer branch; 850 uses the no-fraction meter format, while 1500
    // is divided to 1.5 for the kilometer format.
    if (distanceInMeters < 1000) {
        distanzText = NumberFormats.DECIMAL_FORMAT_NO_GROUPING_NO_FRACTION.format(distanceInMeters)
        unit = "\u043c"
    } else {
        distanzText = NumberFormats.DECIMAL_FORMAT_KILOMETERS.format(distanceInMeters / 1000)
        unit = "\u043a\u043c"
    }
    return "$distanzText $unit"
}
