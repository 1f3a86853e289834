/*
 * Starts CreateOrganizationActivity from a view, passing the BIN under EXTRA_BIN, the key the
 * activity reads back.
 */
package kz.velreno.ui.module.registration.createorganization

import android.content.Intent
import kz.velreno.navigation.BaseView

val EXTRA_BIN = CreateOrganizationActivity::class.java.simpleName + ".EXTRA_BIN"

fun BaseView.launchCreateOrganizationActivity(bin: String) {
    val intent = Intent(getActivity(), CreateOrganizationActivity::class.java)
    intent.putExtra(EXTRA_BIN, bin)
    startActivityWithIntent(intent)
}
