/*
 * Keeps a single shared ThreeTenBP ZoneId for UTC, built once.
 */
package kz.velreno.common.extensions

import org.threeten.bp.ZoneId

object UtcZoneHolder {

    val utcZone: ZoneId = ZoneId.of("UTC")
}
