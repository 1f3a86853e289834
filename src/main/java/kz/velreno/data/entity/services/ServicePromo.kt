/*
 * Holds a service promo's banner and page texts; bannerPlacement is a plain string that the
 * BANNER_PLACEMENT constants can be compared with.
 */
package kz.velreno.data.entity.services

data class ServicePromo(
    val id: Int,
    val bannerTitle1: String,
    val bannerTitle2: String,
    val bannerDescription: String,
    val bannerPlacement: String,
    val title: String,
    val description: String,
    val mainText1: String,
    val mainText2: String,
    val mainText3: String
)
