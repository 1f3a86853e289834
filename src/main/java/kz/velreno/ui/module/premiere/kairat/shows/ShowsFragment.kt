/*
 * Screen for the Kairat shows list: it inflates its layout, exposes the binding's frame layout as
 * the root frame, and gets its presenter from the Kairat component.
 */
package kz.velreno.ui.module.premiere.kairat.shows

import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.binding.PremiereTicketBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatScreen

/**
 * Kairat > Shows
 */
class ShowsFragment : BaseKairatScreen<PremiereTicketBinding, ShowsPresenter>() {

    override val layoutId = R.layout.view_kairat_shows
    override val rootFrame: FrameLayout? get() = getBinding()?.frameLayout

    override fun instantiatePresenter() = kairatComponent.showsPresenter()

}
