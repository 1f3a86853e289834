/*
 * A row on the invoice screen for a service, the pay-with-bonuses option or the PDF download,
 * picked by its type string, with unknown types using the service layout. It also holds checked
 * and enabled flags that callers set.
 */
package kz.velreno.ui.module.erc.item

import kz.velreno.R
import kz.velreno.data.entity.erc.ErcInvoice
import kz.velreno.data.entity.erc.ErcService
import kz.velreno.ui.widget.repeater.TypedItem

class ErcServiceItem(
    val invoice: ErcInvoice? = null,
    val service: ErcService? = null,
    private val type: String
) : TypedItem {

    override fun getViewType(): Int = when (type) {
            "TYPE_ERC_SERVICE" -> R.layout.item_erc_service
            "TYPE_PAY_WITH_BONUSES" -> R.layout.item_erc_pay_with_bonuses
            "TYPE_DOWNLOAD_PDF" -> R.layout.item_erc_download_pdf
            else -> R.layout.item_erc_service
        }

    private var checked = false
    private var enabled = false
    fun isChecked() = checked
    fun isEnabled() = enabled
    /**
     * Example: checked false and enabled false gives true.
     */
    fun isOptionShown(): Boolean {
        return isChecked() || !isEnabled()
    }
    /**
     * True only when counterService is false and tariff is above zero; a tariff of 0 gives false.
     */
    val showPerTariff get() =
        service?.counterService != null && service.tariff != null && !service.counterService && service.tariff > 0
    fun setEnabled(value: Boolean) {
        enabled = value
    }
    fun setChecked(value: Boolean) {
        checked = value
    }
}
