/*
 * title and description default to empty strings, but promo has no default and must always be
 * passed.
 */
package kz.velreno.data.entity.services

data class VelrenoService(
    val title: String? = "",
    val description: String? = "",
    val serviceId: Int? = null,
    val extraId: Int?= null,
    val promo: String?
)
