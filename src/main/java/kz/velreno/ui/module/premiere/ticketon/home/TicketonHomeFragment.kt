/*
 * Hosts the Ticketon home screen by supplying its layout and getting TicketonHomeViewModel from
 * the injected component as its presenter.
 */
package kz.velreno.ui.module.premiere.ticketon.home

import kz.velreno.R
import kz.velreno.binding.PremiereBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class TicketonHomeFragment : BaseTicketonFragment<PremiereBinding, TicketonHomeViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_ticketon_home

    override fun createPresenter() = component.getTicketonHomeViewModel()

}
