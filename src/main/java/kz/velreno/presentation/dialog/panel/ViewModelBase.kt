/*
 * Presenter base that can dismiss its own panel once its controller is set.
 */
package kz.velreno.presentation.dialog.panel

import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView

abstract class ViewModelBase : BasePresenter<BaseView>() {
    lateinit var controller: PanelController

    fun dismissController() {
        controller.dismiss()
    }
}
