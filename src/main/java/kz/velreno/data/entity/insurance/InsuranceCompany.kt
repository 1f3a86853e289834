/*
 * Describes an insurer for display; the image URL and promo text may be null.
 */
package kz.velreno.data.entity.insurance

data class InsuranceCompany(
    val id: Long,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val promoInfo: String?
)
