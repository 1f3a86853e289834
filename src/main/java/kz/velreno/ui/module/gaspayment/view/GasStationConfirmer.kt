/*
 * Decides whether a visit to a gas station must be confirmed before onConfirm runs. If the user's
 * location or the station's coordinates are missing, or the fix is not accurate, it asks through a
 * dialog that names the station's address. If the user is near the station, onConfirm runs at once
 * with no dialog. Otherwise a "too far" dialog is shown. Both dialogs are built by showDialog and
 * passed to the dialog manager.
 */
package kz.velreno.ui.module.gaspayment.view

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.location.UserLocation
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.viewmodel.factory.DialogManager

class GasStationConfirmer(
    private val dialogManager: DialogManager,
    private val res: StringProvider
) {

    /**
     * messageRes sets the text of the OK button, not the message. The dialog can be cancelled, and
     * then onConfirm does not run.
     */
    private fun showDialog(message: CharSequence, messageRes: Int, onConfirm: () -> Unit) {
        val dialog = ConfirmDialog()
        dialog.setIconRes(R.drawable.ic_info_thin)
        dialog.setIconTint(R.color.colorAccent)
        dialog.setOkTextRes(messageRes)
        dialog.setCancelable(true)
        dialog.setMessageText(message)
        dialog.setOnConfirm(onConfirm)
        dialogManager.show(dialog)
    }

    fun confirmStationVisit(userLocation: UserLocation?, gasStation: GasStation, onConfirm: () -> Unit) {
        val geoPoint = gasStation.getGeoPoint()
        // Because of short-circuit order, isAccurate is only called on a non-null location.
        if (userLocation == null || geoPoint == null || !userLocation.isAccurate()) {
            showDialog(
                res.getFormattedStyledText(R.string.confirm_gas_stations_location_unavailable, gasStation.address),
                R.string.action_yes,
                onConfirm
            )
            return
        }
        if (userLocation.isNear(geoPoint)) {
            onConfirm()
            return
        }
        val message = res.getFormattedString(R.string.confirm_gas_stations_gps_too_far, 100)
        showDialog(message, R.string.action_continue, onConfirm)
    }

}
