/*
 * Request body that names the reservation to prolong by its id alone.
 */
package kz.velreno.data.entity.parking

data class ParkingQrProlongRequest(val reservationId: Long)
