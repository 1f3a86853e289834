/*
 * Builds the explicit Intent that opens InsuranceActivity, and lets any BaseView start it through
 * its host activity.
 */
package kz.velreno.ui.module.insurance

import android.content.Intent
import kz.velreno.navigation.BaseView
import kz.velreno.base.BaseActivity

fun BaseActivity.getInsuranceActivityIntent(): Intent {
    return Intent(this, InsuranceActivity::class.java)
}

fun BaseView.launchInsuranceActivity() {
    startActivityWithIntent(getActivity().getInsuranceActivityIntent())
}
