/*
 * Builds and starts the KairatActivity intent, putting the optional service URL, possibly null,
 * under the EXTRA_KAIRAT_SERVICE_URL extra.
 */
package kz.velreno.ui.module.premiere.kairat

import android.content.Intent
import kz.velreno.navigation.BaseView

fun BaseView.getKairatActivityIntent(url: String?): Intent =
    Intent(getActivity(), KairatActivity::class.java).putExtra("EXTRA_KAIRAT_SERVICE_URL", url)

fun BaseView.launchKairatActivity(url: String? = null) {
    startActivityWithIntent(getKairatActivityIntent(url))
}
