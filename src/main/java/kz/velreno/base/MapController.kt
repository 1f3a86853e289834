/*
 * Activity base that sets up MapKit and passes onStart and onStop to the subclass's map view and
 * to the MapKit instance, each after the superclass call.
 */
package kz.velreno.base

import android.os.Build
import android.os.Bundle
import com.yandex.mapkit.MapKitFactory
import kz.velreno.ui.module.map.widget.MapView

abstract class MapController : BaseActivity() {

    /**
     * The lookup runs only once. A read before the map view is in the layout caches null for the
     * life of this activity, and a null mapViewId always gives null.
     */
    private val mapViewLazy: Lazy<MapView?> = lazy {
        mapViewId?.let { findViewById<MapView>(it) }
    }

    val mapView: MapView? get() = mapViewLazy.value

    open val mapViewId: Int? get() = null

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Thread.currentThread().contextClassLoader = classLoader
        }
        MapKitFactory.initialize(this)
        return true
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
        MapKitFactory.getInstance().onStart()
    }


    override fun onStop() {
        super.onStop()
        mapView?.onStop()
        MapKitFactory.getInstance().onStop()
    }
}
