/*
 * Supplies BaseTicketonFragment with the Ticketon places layout and a PlacesPresenter taken from
 * its injected component, typed to the places binding.
 */
package kz.velreno.ui.module.premiere.ticketon.places

import kz.velreno.R
import kz.velreno.binding.ViewTicketonPlacesBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

internal class PlacesFragment : BaseTicketonFragment<ViewTicketonPlacesBinding, PlacesPresenter>() {

  override val layoutId = R.layout.view_ticketon_places

  override fun createPresenter() = component.getPlacesPresenter()
}
