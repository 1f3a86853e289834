/*
 * Groups a top-up option's image with its list of sub-methods.
 */
package kz.velreno.data.entity.banking

data class TopupMethod(
    val id: Int,
    val imageId: Int,
    val imagePath: String,
    val methods: List<TopupMethodSubMethod>
)
