/*
 * Supplies the premiere history screen's layout and obtains its PremiereHistoryViewModel from
 * kairatComponent through the createPresenter hook of BaseKairatFragment.
 */
package kz.velreno.ui.module.premiere.kairat.history

import kz.velreno.R
import kz.velreno.binding.AbstractCoordBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

class PremiereHistoryFragment : BaseKairatFragment<AbstractCoordBinding, PremiereHistoryViewModel>() {

    override val layoutId: Int = R.layout.view_premiere_history

    override fun createPresenter() = kairatComponent.historyViewModel()
}
