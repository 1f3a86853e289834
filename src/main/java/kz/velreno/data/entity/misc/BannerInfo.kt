/*
 * Holds a city's banners together with their display duration.
 */
package kz.velreno.data.entity.misc

data class BannerInfo(
    var banners: List<Banner>,
    val cityId: Int,
    val durationInSec: Int
) {
    /**
     * Using the Long 1000L keeps the product in Long, e.g. 5 seconds gives 5000.
     */
    fun getAutoScrollDelay(): Long = durationInSec * 1000L
}
