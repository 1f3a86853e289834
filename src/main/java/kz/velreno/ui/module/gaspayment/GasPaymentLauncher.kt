/*
 * Helpers that build and start the GasPaymentActivity intent, plus the bundle key the activity
 * uses for its saved selection.
 */
package kz.velreno.ui.module.gaspayment

import android.content.Intent
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.navigation.BaseView

/**
 * Derived from the activity's class name and read through selectionKey in onSaveInstanceState and
 * initMapKit.
 */
private val SELECTION_KEY = GasPaymentActivity::class.java.name + ".gasPistolSelection"

val selectionKey: String
    get() = SELECTION_KEY

fun BaseView.getGasPaymentIntent(selection: GasPistolSelection? = null): Intent {
    val intent = Intent(getActivity(), GasPaymentActivity::class.java)
    if (selection != null) {
        // This literal key must match the one readIntent reads.
        intent.putExtra("EXTRA_GAS_PISTOL_SELECTION", selection)
    }
    return intent
}

fun BaseView.launchGasPaymentActivity(selection: GasPistolSelection? = null) {
    val intent = getGasPaymentIntent(selection)
    startActivityWithIntent(intent)
}
