/*
 * Holds a fuel brand with its stations, logo and promo details.
 */
package kz.velreno.data.entity.gas

data class GasBrand(
    val id: Int = 0,
    val name: String? = "",
    val logoUrl: String? = null,
    val stations: List<GasStation>,
    val promoImage: String? = null,
    val promoInfo: String? = null
)
