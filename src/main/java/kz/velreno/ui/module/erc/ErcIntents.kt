/*
 * Builds the intent that starts ErcActivity and launches it from a view. A null type adds no
 * extras, so handleIntent finds type 0 unless a deep link supplies one.
 */
package kz.velreno.ui.module.erc

import android.content.Intent
import kz.velreno.base.BaseActivity
import kz.velreno.navigation.BaseView

fun BaseActivity.getErcActivityIntent(type: Int?, title: String?): Intent {
    val intent = Intent(this, ErcActivity::class.java)
    if (type != null) {
        intent.putExtra("extraId", type)
        intent.putExtra("EXTRA_COMM_TITLE", title)
    }
    return intent
}

fun BaseView.launchErcActivity(type: Int?, title: String?) {
    startActivityWithIntent(getActivity().getErcActivityIntent(type, title))
}
