/*
 * Presenter for the fuel-type screen. It shows the pistols of the pump already stored in the
 * shared GasPistolSelection and records the tapped pistol there. It then moves on to payment, or
 * back when the screen was reached from submit.
 */
package kz.velreno.ui.module.gaspayment.types

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.data.entity.gas.GasPistol
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.gaspayment.GasPaymentView

class GasTypesPresenter(private val gasPistolSelection: GasPistolSelection, private val router: Router, private val stringMaker: PriceFormatter) : BasePresenter<GasPaymentView>() {
    val pistols = ObservableField<List<GasPistol>>()
    val selectedPistol = ObservableField<GasPistol>()

    val bonusVisible = ObservableBoolean()
    val bonusText = ObservableField<CharSequence>()

    private var fromSubmit = false

    override fun onPause() {
        super.onPause()
        consumeSavedBundle()?.let { fromSubmit = it.getBoolean("ARG_GAS_TYPES_FROM_SUBMIT") }
        val station = gasPistolSelection.station
        val pump = gasPistolSelection.pump
        // This screen needs both a station and a pump; if either is missing, it resets navigation
        // to the gas home root.
        if (station == null || pump == null) {
            router.replaceRoot("gas_home")
            return
        }
        pistols.set(pump.pistols)
        selectedPistol.set(gasPistolSelection.pistol)

        // A null percent counts as 0, so the bonus line is shown only for a positive value.
        val percent = station.bonusPercent ?: 0
        if (percent > 0) {
            bonusVisible.set(true)
            bonusText.set(stringMaker.formatPercent(station.bonusPercent.toString(), 14))
        }
    }

    /**
     * Price per liter, formatted as rate text for each pistol row.
     */
    fun formatPrice(pistol: GasPistol): CharSequence {
        return stringMaker.formatRate(pistol.pricePerLiter)
    }

    fun selectPistol(pistol: GasPistol) {
        gasPistolSelection.pistol = pistol
        // Set from the saved bundle in onPause; when the screen came from submit, the user returns
        // instead of opening payment.
        if (fromSubmit) {
            router.back()
        } else {
            router.navigate("gas_payment")
        }
    }

    val backAction: () -> Unit = { router.back() }
}
