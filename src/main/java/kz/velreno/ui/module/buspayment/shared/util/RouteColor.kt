/*
 * Maps route numbers to fixed colour ints; any other number, including null, gets the same colour
 * as "1", and toInt turns the Long literals into Int.
 */
package kz.velreno.ui.module.buspayment.shared.util

fun colorForRoute(routeNumber: String?) : Int = when (routeNumber) {
    "1" -> 0xFF0088FF
    "2" -> 0xFF08D53E
    "3" -> 0xFFF6BB41
    "4" -> 0xFFD90C8C
    else -> 0xFF0088FF
}.toInt()
