/*
 * Default minimum amount that PinPrefs falls back to and restores on logout.
 */
package kz.velreno.preferences

import kz.velreno.data.entity.core.Money

val defaultMinAmount = Money(5000)
