package kz.velreno.ui.home

import kz.velreno.presentation.dialog.panel.ViewModelBase

class HomePresenter : ViewModelBase() {

    fun onBackPressed() {
        dismissController()
    }

    fun onPositiveClicked() {
        // The panel is dismissed before the store page of the app opens.
        onBackPressed()
        view?.openMarket("kz.velreno")
    }
}
