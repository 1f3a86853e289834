/*
 * Evaluates the Double line through (x1, y1) and (x2, y2) at x.
 */
package kz.velreno.util.math

class LinearFunction(x1: Double, y1: Double, x2: Double, y2: Double) {
    private val slope = (y2 - y1) / (x2 - x1)
    private val intercept = y1 - (slope * x1)

    fun map(x: Double): Double = (slope * x) + intercept
}
