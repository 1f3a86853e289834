/*
 * Invoice review body with a rating, a nullable list of chosen review ids, and free text sent as
 * otherReview.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ImpressionRequest(
    val invoiceId: Int,
    @SerializedName("otherReview")
    val comment: String?,
    val rating: Int,
    val reviewIds: List<Int>?
)
