/*
 * Hall screen controller using the view_kairat_hall layout; its KairatHallViewModel comes from the
 * activity's Kairat injector, not from direct construction.
 */
package kz.velreno.ui.module.premiere.kairat.hall

import kz.velreno.R
import kz.velreno.binding.KairatDetailBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

class KairatHallFragment : BaseKairatFragment<KairatDetailBinding, KairatHallViewModel>() {
    override fun createPresenter(): KairatHallViewModel = kairatComponent.hallViewModel()
    override val layoutId: Int = R.layout.view_kairat_hall
}
