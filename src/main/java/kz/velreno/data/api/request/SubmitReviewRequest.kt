/*
 * Review of an invoice: rating, chosen feedback filter ids and optional text.
 */
package kz.velreno.data.api.request

data class SubmitReviewRequest(
    val invoiceId: Int,
    val feedbackFilterIds: List<Int>,
    val rating: Int,
    val text: String? = null
)
