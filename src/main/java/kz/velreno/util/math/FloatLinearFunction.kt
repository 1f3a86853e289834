/*
 * Evaluates the Float line through (x1, y1) and (x2, y2) at any x.
 */
package kz.velreno.util.math

class FloatLinearFunction(x1: Float, y1: Float, x2: Float, y2: Float) {
    private val slope: Float = (y2 - y1) / (x2 - x1)
    private val intercept: Float = slope * -1.0f * x1 + y1

    fun map(x: Float): Float = (slope * x) + intercept
}
