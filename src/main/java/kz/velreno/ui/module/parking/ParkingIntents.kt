/*
 * Extension functions on BaseView that build ParkingActivity intents, either with an optional deep
 * link to the ongoing screen or with zone and QR type extras.
 */
package kz.velreno.ui.module.parking

import android.content.Intent
import kz.velreno.ui.base.util.putDeepLink
import kz.velreno.navigation.BaseView
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.ui.common.deeplink.DeepLink

fun BaseView.getParkingActivityIntent(ongoing: Boolean): Intent {
    return Intent(getActivity(), ParkingActivity::class.java).apply {
        // Without ongoing, no deep link is attached; the view name equals the parking_ongoing
        // route key of the parking navigation graph.
        if (ongoing) {
            putDeepLink(DeepLink.createView("parking_ongoing"))
        }
    }
}

fun BaseView.getParkingIntroIntent(zone: ParkingZone?, qrType: Int?): Intent {
    return Intent(getActivity(), ParkingActivity::class.java).apply {
        putExtra("EXTRA_ZONE", zone)
        putExtra("EXTRA_QR_TYPE", qrType)
    }
}

fun BaseView.launchParkingActivity(ongoing: Boolean = false) {
    startActivityWithIntent(getParkingActivityIntent(ongoing))
}
