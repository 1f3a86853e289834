package kz.velreno.ui.home

import kz.velreno.ui.base.view.BranchDetailLinkView
import kz.velreno.ui.component.viewmodel.ViewModelBase

class HomePresenter : ViewModelBase() {

    fun refreshContent() {
        getBranchOptions()
    }

    fun openMainScreen() {
        // Branch options are refreshed before the deep link opens the main screen.
        refreshContent()
        view<BranchDetailLinkView>()?.openDeepLink("kz.velreno")
    }
}
