package kz.velreno.ui.module.buspayment.busmap

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.floor
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.ui.module.buspayment.model.LocationFare

/**
 * Thins the bus locations out for the zoomed-out levels of the bus map. The map is cut into a grid
 * of square cells (coarse for level 1, fine for level 2); each cell keeps one bus, the first in the
 * list, drawn as a dot. Clustering runs off the main thread and the result is handed back on it;
 * a new call or [cancelClustering] drops a pending result.
 */
class BusLocationClusterer {

    class Clusters(val coarseClusters: List<LocationFare>, val fineClusters: List<LocationFare>)

    private var pending: Disposable? = null

    fun loadClusters(locations: List<LocationFare>?, onLoaded: (Clusters) -> Unit) {
        cancelClustering()
        val items = locations.orEmpty()
        pending = Single.fromCallable { Clusters(cluster(items, COARSE_CELL_DEGREES), cluster(items, FINE_CELL_DEGREES)) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it) }, { })
    }

    fun cancelClustering() {
        pending = pending?.disposeSafely()
    }

    private fun cluster(items: List<LocationFare>, cellDegrees: Double): List<LocationFare> {
        val cells = LinkedHashMap<Long, LocationFare>()
        for (item in items) {
            val point = item.location.location
            val column = floor(point.lon / cellDegrees).toLong()
            val row = floor(point.lat / cellDegrees).toLong()
            cells.getOrPut(column * 1_000_003L + row) { item }
        }
        return cells.values.toList()
    }

    private companion object {
        /** About 1.1 km of latitude. */
        const val COARSE_CELL_DEGREES = 0.01
        /** About 330 m of latitude. */
        const val FINE_CELL_DEGREES = 0.003
    }
}
