/*
 * Holds the id and name of one service in a list.
 */
package kz.velreno.data.entity.services

data class ServicesForController(
    val id: Int,
    val name: String
)
