package kz.velreno.navigation

import android.view.View
import kz.velreno.appupdate.NavigationController
import kz.velreno.base.BaseActivity
import kz.velreno.snackbar.Notifier

/**
 * Class have common view methods
 */
interface BaseView : NavigationController, DialogHost, Notifier, BranchDetailLinkView {
    /**
     * Common calls for every screen view; navigation, dialogs, notices and link opening come from
     * the inherited interfaces.
     */
    fun showProgress()
    fun hideProgress()
    fun closeKeyboard(view: View)
    fun getActivity(): BaseActivity
    fun onBackPressed()
}
