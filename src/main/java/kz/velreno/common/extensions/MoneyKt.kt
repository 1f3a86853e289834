/*
 * Multiplies by a Money built from percent / 100, so 15 becomes 0.15.
 */
package kz.velreno.common.extensions

import kz.velreno.data.entity.core.Money

fun Money.calculateDiscount(percent: Float): Money {
    return this * Money(percent / 100f)
}
fun Money.calculateDiscount(percent: Int): Money {
    return calculateDiscount(percent.toFloat())
}
