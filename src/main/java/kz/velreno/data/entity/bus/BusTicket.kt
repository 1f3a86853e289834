/*
 * Describes a paid bus ticket as a serializable record with adult, child and preferential fares
 * and counts, payment and server times, and validity, and exposes it through the BusInfo view.
 */
package kz.velreno.data.entity.bus

import java.io.Serializable
import org.threeten.bp.Duration
import org.threeten.bp.Instant

import kz.velreno.data.entity.core.Money

/**
 * Every field has a default, so partial tickets can be built; validFor starts at zero length and
 * valid at false.
 */
data class BusTicket(
    val id: Int? = null,
    val busExternalId: String? = null,
    val adultAmount: Money? = null,
    val adultTicketCount: Int = 0,
    val childAmount: Money? = null,
    val childTicketCount: Int = 0,
    val preferentialAmount: Money? = null,
    val preferentialTicketCount: Int = 0,
    override val fareName: String? = null,
    val fromZone: String? = null,
    val invoiceId: Int? = null,
    val payDate: Instant? = null,
    val qrString: String? = null,
    override val regNumber: String? = null,
    override val routeNumber: String? = null,
    val serverTime: Instant? = null,
    val suburban: Boolean? = null,
    val totalAmount: Money? = null,
    val toZone: String? = null,
    val validFor: Duration = Duration.ZERO,
    val valid: Boolean = false
) : Serializable, BusInfo {
    /**
     * For BusInfo, the bus code is the external id, and ticket start and end points are always
     * null.
     */
    override val busCode: String? get() = busExternalId
    override val startPoint: String? get() = null
    override val endPoint: String? get() = null
}
