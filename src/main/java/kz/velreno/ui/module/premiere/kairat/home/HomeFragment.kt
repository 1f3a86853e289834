/*
 * Supplies the kairat home layout with its bottom-navigation binding and takes HomeViewModel from
 * kairatComponent.
 */
package kz.velreno.ui.module.premiere.kairat.home

import kz.velreno.R
import kz.velreno.binding.KairatNavBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

class HomeFragment : BaseKairatFragment<KairatNavBinding, HomeViewModel>() {

    override val layoutId = R.layout.view_kairat_home

    override fun createPresenter() = kairatComponent.homeViewModel()
}
