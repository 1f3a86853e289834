package kz.velreno.data.entity.bilim

/**
 * A provider entry with a nullable description and image URL and a debt flag.
 */
data class BilimProvider(
    val id: Int,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val hasDebt: Boolean
)
