/*
 * Holds a notification lead time as a number of minutes.
 */
package kz.velreno.ui.module.parking.timer

data class ParkingNotifyTime(val minutes: Int)
