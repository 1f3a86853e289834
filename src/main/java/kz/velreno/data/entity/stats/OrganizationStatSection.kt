package kz.velreno.data.entity.stats

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Month

/**
 * @param total данные о общем кол-ве операций и их сумме
 * @param services список данных об услугах.
 * @param branches список данных о филиалах.
 */
data class OrganizationStatSection(
    @SerializedName("monthNumber")
    val month: Month? = null,
    val total: OrganizationStatTotal,
    private val branches: List<OrganizationStatItem>,
    private val services: List<OrganizationStatItem>,
) {
    /**
     * Filled on first read of stats; it sits outside the constructor, so equals, hashCode and copy
     * ignore it.
     */
    private var _stats: List<OrganizationStatItem>? = null
    val stats: List<OrganizationStatItem>
        get() {
            if (_stats == null)
                // Branches come before services in the combined list.
                _stats = branches + services
            return _stats!!
        }
}
