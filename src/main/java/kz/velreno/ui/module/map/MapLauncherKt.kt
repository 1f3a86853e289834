/*
 * Starts MapActivity, passing the title and the points as an array under the extra keys
 * MapActivity reads back.
 */
package kz.velreno.ui.module.map

import kz.velreno.util.bundleOf
import kz.velreno.navigation.BaseView
import kz.velreno.ui.module.map.util.MapPoint

fun BaseView.launchMapActivity(title: String, points: List<MapPoint>) {
    launchActivity(MapActivity::class.java, bundleOf(
            "EXTRA_POINTS" to points.toTypedArray(),
            "EXTRA_TITLE" to title
    ))
}
