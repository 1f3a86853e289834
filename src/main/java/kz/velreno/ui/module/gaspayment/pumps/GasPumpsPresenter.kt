/*
 * Presenter for the pump-choice screen. It reads the station and pump held in a shared
 * GasPistolSelection and exposes them as observable fields for the layout. It writes the tapped
 * pump back into that selection. Choosing a pump then opens the fuel-type screen. When the screen
 * was reached from submit, it instead goes straight back if the earlier fuel type exists on the
 * new pump.
 */
package kz.velreno.ui.module.gaspayment.pumps

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.gas.GasPump
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.gaspayment.GasPaymentView
import kz.velreno.ui.module.services.SpacingItemDecoration

class GasPumpsPresenter(private val gasPistolSelection: GasPistolSelection,
                        res: StringProvider,
                        private val router: Router,
                        private val stringMaker: PriceFormatter) : BasePresenter<GasPaymentView>() {
    val pumps = ObservableField<List<GasPump>>()
    val selectedPump = ObservableField<GasPump>()
    val stationName = ObservableField<String>()
    val stationAddress = ObservableField<String>()

    val bonusVisible = ObservableBoolean()
    val bonusText = ObservableField<CharSequence>()

    /**
     * Set from the saved bundle in onPause; it decides which selectPump path runs, the first-time
     * one or the came-from-submit one.
     */
    private var fromSubmit = false

    val itemDecoration = SpacingItemDecoration(1, R.color.stroke, 4)

    fun getPumpColor(gasPump: GasPump): Int {
        return if (gasPump.isActive()) R.color.colorAccent else R.color.gray
    }

    /**
     * An inactive pump only shows an error and leaves the selection unchanged.
     */
    fun selectPump(gasPump: GasPump) {
        if (gasPump.isActive()) {
            gasPistolSelection.pump = gasPump
            if (fromSubmit) {
                val pistols = gasPump.pistols
                val selectedPistol = gasPistolSelection.pistol
                if (selectedPistol != null) {
                    // Looks for a pistol of the same fuel type on the new pump. If one is found,
                    // it replaces the old pistol and the user goes straight back.
                    val foundPistol = pistols?.firstOrNull { it.isSameGasType(selectedPistol) }
                    if (foundPistol != null) {
                        gasPistolSelection.pistol = foundPistol
                        router.back()
                        return
                    }
                }
                // With no match, the pistol is cleared and this screen is replaced by the
                // fuel-type screen, which is told it also came from submit.
                gasPistolSelection.pistol = null
                router.replace("gas_types", bundleOf("ARG_GAS_TYPES_FROM_SUBMIT" to true))
            } else {
                gasPistolSelection.pistol = null
                router.navigate("gas_types")
            }
        } else {
            getView()?.showInfo(R.string.error_gas_pump_inactive)
        }
    }

    val backAction: () -> Unit = { router.back() }

    override fun onPause() {
        super.onPause()
        // The screen data is filled here from the shared selection; nothing is set while no
        // station is chosen.
        consumeSavedBundle()?.let { fromSubmit = it.getBoolean("ARG_PUMPS_FROM_SUBMIT") }
        gasPistolSelection.station?.let { station ->
            stationName.set(station.name)
            stationAddress.set(station.address)
            pumps.set(station.pumps)
            selectedPump.set(gasPistolSelection.pump)
            // A null percent counts as 0, so the bonus line appears only for a positive value.
            val percent = station.bonusPercent ?: 0
            if (percent > 0) {
                bonusVisible.set(true)
                bonusText.set(stringMaker.formatPercent(station.bonusPercent.toString(), 14))
            }
        }
    }
}
