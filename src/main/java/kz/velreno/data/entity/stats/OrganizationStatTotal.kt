package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import kz.velreno.api.result.DateTimeUtils
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Данные об общем кол-ве операций и их сумме.
 * @param timestamp начало периода
 * @param operationsCount кол-во операций
 * @param operationsSum сумма операций
 */
data class OrganizationStatTotal(
    @SerializedName("day")
    val timestamp: Instant,
    val operationsCountLabel: String,
    val operationsCount: Int,
    val operationsSumLabel: String,
    val operationsSum: Money
) {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var _periodStartDate: LocalDate? = null
    val periodStartDate: LocalDate
        get() {
            if (_periodStartDate == null) {
                // Derived once from timestamp using the server zone id; later reads reuse this
                // value.
                _periodStartDate = LocalDateTime.ofInstant(timestamp, DateTimeUtils.getServerZoneId()).toLocalDate()
            }
            return _periodStartDate!!
        }
}
