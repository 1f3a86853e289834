package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import kz.velreno.api.result.DateTimeUtils
import kz.velreno.data.entity.core.Money
import org.threeten.bp.d_2
import org.threeten.bp.e_2
import org.threeten.bp.f_2

/**
 * Данные об общем кол-ве операций и их сумме.
 * @param timestamp начало периода
 * @param operationsCount кол-во операций
 * @param operationsSum сумма операций
 */
data class OrganizationStatTotal(
    @SerializedName("day")
    val timestamp: d_2,
    val operationsCountLabel: String,
    val operationsCount: Int,
    val operationsSumLabel: String,
    val operationsSum: Money
) {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var _periodStartDate: e_2? = null
    val periodStartDate: e_2
        get() {
            if (_periodStartDate == null) {
                // Derived once from timestamp using the server zone id; later reads reuse this
                // value.
                _periodStartDate = f_2.S0(timestamp, DateTimeUtils.getServerZoneId()).T()
            }
            return _periodStartDate!!
        }
}
