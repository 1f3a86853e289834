/*
 * Bundles bus locations with a flag telling whether they were updated.
 */
package kz.velreno.data.entity.bus

data class BusLocationCollection(
    val locations: List<BusLocation>,
    val isUpdated: Boolean
)
