/*
 * Holds season ticket text and tickets; sales count as closed unless openSale is set.
 */
package kz.velreno.data.entity.premiere

data class PremiereSeasonInfo(
    val title: String?,
    val text: String,
    val openSale: Boolean = false,
    val seasonTickets: List<PremiereSeasonTicket>?
)
