/*
 * Holds the points shown on MapActivity and the map position as observable fields for data
 * binding.
 */
package kz.velreno.ui.module.map

import androidx.databinding.ObservableField
import javax.inject.Inject
import kz.velreno.navigation.BaseView
import kz.velreno.core.state.PresenterBase
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint

class MapViewModel @Inject constructor() : PresenterBase<BaseView>() {

    private val points = ObservableField<List<MapPoint>>()
    private val geoPoint = ObservableField<GeoPoint>()

    fun getGeoPoint() = geoPoint
    fun getPoints() = points

    /**
     * The position follows the first point. An empty list leaves the previous position in place,
     * which is null at first.
     */
    fun updatePoints(points: List<MapPoint>) {
        this.points.set(points)
        if (points.isNotEmpty()) {
            this.geoPoint.set(points[0].geoPoint)
        }
    }


}
