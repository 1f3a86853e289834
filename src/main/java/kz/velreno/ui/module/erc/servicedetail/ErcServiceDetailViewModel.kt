/*
 * Edits the pay sum and bonus choice of one ERC service item taken from the screen payload. On
 * pause the item's values fill the observable fields, and listeners set up in init copy later
 * edits of those fields back into the item. With no payload the screen goes back at once. When the
 * item has an invoice, the total label names the standalone month of its formation date in the
 * chronometer's zone.
 */
package kz.velreno.ui.module.erc.servicedetail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.toLocalDate
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Money
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.module.erc.item.ErcServiceItem
import kz.velreno.platform.time.Chronometer

class ErcServiceDetailViewModel(
    private val chronometer: Chronometer,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>() {

    val loadingState = SelectionCounter()
    val onRefresh: () -> Unit = { router.back() }

    val selectedService = ObservableField<ErcServiceItem>()
    val paySumInput = ObservableField<String>()
    val totalText = ObservableField<String>()
    val bonusesChecked = ObservableBoolean()
    val bonusesEnabled = ObservableBoolean()

    init {
        // Writes each edit of the amount into the selected service's requestPaySum, and empty
        // input gives zero.
        paySumInput.onPropertyChanged {
            selectedService.get()?.run {
                val input = paySumInput.get()
                if (input.isNullOrEmpty()) {
                    service!!.requestPaySum = Money.ZERO
                } else {
                    // unparsable input falls back to zero
                    val parsed = MoneyTextWatcher.parseOrNull(input)
                    service!!.requestPaySum = parsed ?: Money.ZERO
                }
            }
        }

        // Keeps the item's checked flag in step with the checkbox, then recomputes bonusesEnabled
        // with the same rule as isOptionShown.
        bonusesChecked.onPropertyChanged {
            selectedService.get()?.run {
                setChecked(bonusesChecked.get())
                bonusesEnabled.set(isChecked() || !isEnabled())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val item = getPayload() as ErcServiceItem?
        if (item == null) {
            router.back()
        } else {
            // The item is stored first, so the init listeners, which act only on a non-null
            // selectedService, write to this item when the fields below change.
            selectedService.set(item)
            paySumInput.set(item.service!!.requestPaySum.format(true))
            bonusesChecked.set(item.isChecked())
            bonusesEnabled.set(item.isOptionShown())
            item.invoice?.run {
                // The formation date is converted in the chronometer's zone, so the month shown
                // follows that zone.
                val invoiceDate = dateFormed.toLocalDate(chronometer.zoneId())
                val month = res.getStandaloneMonthName(invoiceDate.month)
                totalText.set(res.getFormattedString(R.string.label_total_for_month, month))
            }
        }
    }
}
