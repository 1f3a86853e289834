/*
 * One season ticket tied to an invoice; every field except invoiceId may be null.
 */
package kz.velreno.data.entity.premiere

import java.math.BigDecimal

data class PremiereSeasonTicket(
    val invoiceId: Long,
    val levelName: String?,
    val row: String?,
    val num: Int?,
    val year: String?,
    val sum: BigDecimal?,
    val categoryName: String?,
    val tribuneName: String?,
    val code: String?,
    val privilege: String?
)
