package kz.velreno.platform.time

import kz.velreno.repository.UserProfileService
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * Dates are read in the time zone of the user's city; before the profile names one, in the
 * device's zone.
 */
class ChronometerImpl(private val userProfileService: UserProfileService) : Chronometer {

    override fun zoneId(): ZoneId =
        userProfileService.user?.city?.timeZoneId?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

    override fun now(): OffsetDateTime = OffsetDateTime.now(zoneId())

    override fun today(): LocalDate = LocalDate.now(zoneId())

    override val dayOfWeek: DayOfWeek
        get() = today().dayOfWeek
}
