/*
 * Binds the premiere history screen by supplying its layout resource and getting
 * PremiereHistoryViewModel from the injected component as its presenter.
 */
package kz.velreno.ui.module.premiere.ticketon.history

import kz.velreno.R
import kz.velreno.binding.AbstractCoordBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class PremiereHistoryFragment : BaseTicketonFragment<AbstractCoordBinding, PremiereHistoryViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_premiere_history

    override fun createPresenter() = component.getPremiereHistoryViewModel()

}
