/*
 * Builds the intent that starts BilimActivity, adding the provider id extra only when one is
 * given.
 */
package kz.velreno.ui.module.bilim

import android.content.Intent
import kz.velreno.navigation.BaseView

fun BaseView.getBilimActivityIntent(providerId: Int?): Intent {
    val intent = Intent(getActivity(), BilimActivity::class.java)

    if (providerId != null) {
        intent.putExtra("EXTRA_BILIM_PROVIDER_ID", providerId)
    }
    return intent
}
