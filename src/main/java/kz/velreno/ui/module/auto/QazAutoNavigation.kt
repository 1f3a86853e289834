/*
 * Builds the intent that starts QazAutoActivity; the id and title extras are added only for a
 * non-null erc, so a null erc makes handleIntent find no id, and initMapKit then returns false.
 */
package kz.velreno.ui.module.auto

import android.content.Intent
import kz.velreno.base.BaseActivity
import kz.velreno.navigation.BaseView

fun BaseView.launchQazAutoActivity(erc: Int?, title: String?) {
    getActivity().getQazAutoActivityIntent(erc, title).let { startActivityWithIntent(it) }
}

fun BaseActivity.getQazAutoActivityIntent(erc: Int?, title: String?): Intent {
    return Intent(this, QazAutoActivity::class.java).apply {
        if (erc != null) {
            putExtra("extraId", erc)
            putExtra("EXTRA_COMM_TITLE", title)
        }
    }
}
