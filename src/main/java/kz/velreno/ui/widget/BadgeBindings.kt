/*
 * Passes any value, null included, to a Badge's setValue.
 */
package kz.velreno.ui.widget

fun setBoundValue(badge: Badge, value: Any?) {
    badge.setValue(value)
}
