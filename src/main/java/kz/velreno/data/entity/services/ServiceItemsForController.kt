/*
 * Pairs a section label with the list of services shown under it.
 */
package kz.velreno.data.entity.services

data class ServiceItemsForController(
    val serviceItemLabel: String,
    val serviceItems: List<ServicesForController>
)
