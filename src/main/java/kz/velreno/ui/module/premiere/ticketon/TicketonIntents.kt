/*
 * Builds and starts an Intent for TicketonActivity, passing serviceUrl as the extra handleIntent
 * reads, where "TICKET" selects ticket history.
 */
package kz.velreno.ui.module.premiere.ticketon

import android.content.Intent
import kz.velreno.navigation.BaseView

fun BaseView.getTicketonActivityIntent(serviceUrl: String?): Intent {
    return Intent(getActivity(), TicketonActivity::class.java)
            .putExtra("EXTRA_TICKETON_SERVICE_URL", serviceUrl)
}

fun BaseView.launchTicketonActivity(serviceUrl: String? = null) {
    startActivityWithIntent(getTicketonActivityIntent(serviceUrl))
}
