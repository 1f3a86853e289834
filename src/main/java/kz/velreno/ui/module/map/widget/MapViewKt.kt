/*
 * Exposes MapView to Android data binding from layout XML. Three attributes, cameraPosition,
 * center and selectedCluster, are two-way: each has a setter adapter, a getter marked
 * @InverseBindingAdapter, and an "AttrChanged" adapter that connects the view's change callback to
 * InverseBindingListener.onChange, after which the binding reads the value back through the
 * getter. The remaining adapters are one-way and pass click callbacks, point and polyline lists
 * and the selectable flag straight to the view.
 */
@file:JvmName("MapViewKt")

package kz.velreno.ui.module.map.widget

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.ui.module.map.clustering.PointCluster
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.map.util.MapPolyline

@InverseBindingAdapter(attribute = "cameraPosition")
fun getCameraPositionInverse(mapView: MapView): CameraPosition = mapView.map.cameraPosition

@BindingAdapter("cameraPosition")
fun setCameraPosition(mapView: MapView, position: CameraPosition?) {
    // A null position is skipped, so the camera stays where it is; center, points and polylines
    // skip null the same way.
    if (position != null) {
        mapView.moveCameraTo(position)
    }
}

@BindingAdapter("cameraPositionAttrChanged")
fun bindCameraPositionListener(mapView: MapView, listener: InverseBindingListener) {
    // onChange makes the binding read the position back through getCameraPositionInverse, which
    // returns the map's current camera position.
    mapView.setCameraPositionListener { listener.onChange() }
}

@InverseBindingAdapter(attribute = "center")
fun getCenterInverse(mapView: MapView) = mapView.center

@BindingAdapter("center")
fun setCenter(mapView: MapView, point: GeoPoint?) {
    if (point != null) {
        mapView.updateCenter(point)
    }
}

@BindingAdapter("centerAttrChanged")
fun bindCenterListener(mapView: MapView, listener: InverseBindingListener) {
    mapView.setCenterListener { listener.onChange() }
}

@BindingAdapter("onMapPointClick")
fun setOnMapPointClickListener(mapView: MapView, listener: (MapPoint) -> Unit) {
    mapView.onMapPointClickListener = listener
}

@BindingAdapter("onMapClusterClick")
fun setOnMapClusterClickListener(mapView: MapView, listener: (PointCluster) -> Unit) {
    mapView.onMapClusterClickListener = listener
}

@BindingAdapter("points")
fun setPoints(mapView: MapView, list: List<MapPoint>?) {
    if (list != null) {
        mapView.setPoints(list)
    }
}

@BindingAdapter("polylines")
fun setPolylines(mapView: MapView, list: List<MapPolyline>?) {
    if (list != null) {
        mapView.setPolylines(list)
    }
}

@BindingAdapter("geoSelectable")
fun setSelectable(mapView: MapView, selectable: Boolean) {
    mapView.setSelectable(selectable)
}

@InverseBindingAdapter(attribute = "selectedCluster")
fun getSelectedClusterInverse(mapView: MapView) = mapView.selectedCluster

@BindingAdapter("selectedCluster")
fun setSelectedCluster(mapView: MapView, cluster: PointCluster?) {
    // Unlike the other setters, null is not filtered here and is passed to the view as is.
    mapView.selectedCluster = cluster
}

@BindingAdapter("selectedClusterAttrChanged")
fun bindSelectedClusterListener(mapView: MapView, listener: InverseBindingListener) {
    // The view's selection callback is routed to onChange, so the binding reads the new value back
    // through getSelectedClusterInverse.
    mapView.selectedClusterListener = { listener.onChange() }
}
