/*
 * Declares the view contract that InsuranceActivity implements, adding openUrl to BaseView.
 */
package kz.velreno.ui.module.insurance

import kz.velreno.navigation.BaseView

interface InsuranceView : BaseView {

    fun openUrl(url: String)

}
