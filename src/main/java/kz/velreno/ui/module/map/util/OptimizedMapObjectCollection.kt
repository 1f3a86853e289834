/*
 * Syncs a MapKit object collection with a list of items in small batches instead of all at once.
 * setObjects compares the new items with the placemarks already shown and sorts the work into
 * additions, updates and removals. Each kind goes into a queue of size-capped groups, and a timer
 * on the main thread applies one group of each kind per tick. Placemarks are never taken out of
 * the collection: removed items are only hidden, and they are shown again if their key comes back.
 * Group lists are reused from pools so that repeated syncs do not allocate new lists.
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import kz.velreno.common.extensions.disposeSafely

/**
 * Additions are capped lower than updates and removals, so 120 new items become groups of 50, 50
 * and 20 and take three ticks.
 */
private const val MAX_PLACEMARK_ADDITION_GROUP_SIZE = 50

private const val MAX_PLACEMARK_UPDATE_REMOVAL_GROUP_SIZE = 400

/**
 * Ticks are 150 ms apart, and the first tick fires at once.
 */
private const val UPDATE_PERIOD_MS = 150L

abstract class OptimizedMapObjectCollection<T>(
        private val collection: MapObjectCollection
) {

    /**
     * Emptied group lists wait here until getEmpty*Group hands them out again.
     */
    private val additionGroupPool = ArrayDeque<ArrayList<T>>()
    private val updateGroupPool = ArrayDeque<ArrayList<UpdateGroup<T>>>()
    private val removalGroupPool = ArrayDeque<ArrayList<PlacemarkMapObject>>()

    private val queuedForAddition = ArrayDeque<ArrayList<T>>()
    private val queuedForUpdate = ArrayDeque<ArrayList<UpdateGroup<T>>>()
    private val queuedForRemoval = ArrayDeque<ArrayList<PlacemarkMapObject>>()

    /**
     * Every placemark ever created stays in this list, hidden or not, and its userData holds the
     * last item assigned to it.
     */
    private val currentPlacemarks = mutableListOf<PlacemarkMapObject>()
    /**
     * Maps an item key to its placemark so a returning key reuses the hidden placemark rather than
     * creating a second one.
     */
    private val placemarkMap = mutableMapOf<String, PlacemarkMapObject>()
    private var timerDisposable: Disposable? = null

    fun setVisibility(visible: Boolean) {
        collection.isVisible = visible
    }

    fun addTapListener(listener: MapObjectTapListener) {
        collection.addTapListener(listener)
    }

    fun clear() {
        setObjects(emptyList())
    }

    /**
     * This only stops pending batches; the placemarks stay in the collection.
     */
    fun onDestroy() {
        timerDisposable?.disposeSafely()
    }

    /**
     * Items with equal keys are treated as the same map object.
     */
    abstract fun getObjectKey(item: T): String

    abstract fun addPlacemark(item: T): PlacemarkMapObject

    abstract fun updatePlacemarkProperties(placemark: PlacemarkMapObject, item: T)

    /**
     * A null or empty list hides every visible placemark, which is how clear works.
     */
    fun setObjects(items: List<T>?) {
        // A new call cancels the batches still pending from the previous one, and the new diff
        // replaces them.
        timerDisposable?.disposeSafely()
        clearQueues()

        // collect items for removal first
        if (currentPlacemarks.isNotEmpty()) {
            var currentGroup: ArrayList<PlacemarkMapObject>? = null
            val pointMap = items?.associateBy(::getObjectKey)

            for (placemark in currentPlacemarks) {
                // Hidden placemarks are already in the removed state, so they are not queued
                // again.
                if (!placemark.isVisible) {
                    continue
                }

                // userData always holds an item, because updateCollection sets it whenever it adds
                // or updates a placemark.
                @Suppress("UNCHECKED_CAST")
                val point: T = placemark.userData as T

                // With no items, pointMap is null and every visible placemark is queued for
                // hiding.
                if (pointMap == null || !pointMap.containsKey(getObjectKey(point))) {
                    if (currentGroup == null) {
                        currentGroup = getEmptyRemovalGroup()
                    }
                    currentGroup!!.add(placemark)

                    if (currentGroup.size >= MAX_PLACEMARK_UPDATE_REMOVAL_GROUP_SIZE) {
                        queuedForRemoval.add(currentGroup)
                        currentGroup = null
                    }
                }
            }

            if (currentGroup != null && currentGroup.isNotEmpty()) {
                queuedForRemoval.add(currentGroup)
            }
        }

        if (items != null && items.isNotEmpty()) {
            var currentUpdateGroup: ArrayList<UpdateGroup<T>>? = null
            var currentAdditionGroup: ArrayList<T>? = null

            for (point in items) {
                // placemarkMap also holds hidden placemarks, so an item whose key was removed
                // earlier goes through the update path and becomes visible again there.
                val placemark = placemarkMap[getObjectKey(point)]
                if (placemark != null) {
                    // updating existing point
                    if (currentUpdateGroup == null) {
                        currentUpdateGroup = getEmptyUpdateGroup()
                    }

                    val group = UpdateGroup(placemark, point)
                    currentUpdateGroup.add(group)

                    if (currentUpdateGroup.size >= MAX_PLACEMARK_UPDATE_REMOVAL_GROUP_SIZE) {
                        queuedForUpdate.add(currentUpdateGroup)
                        currentUpdateGroup = null
                    }
                } else {
                    // adding new point
                    if (currentAdditionGroup == null) {
                        currentAdditionGroup = getEmptyAdditionGroup()
                    }

                    currentAdditionGroup.add(point)

                    if (currentAdditionGroup.size >= MAX_PLACEMARK_ADDITION_GROUP_SIZE) {
                        queuedForAddition.add(currentAdditionGroup)
                        currentAdditionGroup = null
                    }
                }
            }

            if (currentUpdateGroup != null && currentUpdateGroup.isNotEmpty()) {
                queuedForUpdate.add(currentUpdateGroup)
            }

            if (currentAdditionGroup != null && currentAdditionGroup.isNotEmpty()) {
                queuedForAddition.add(currentAdditionGroup)
            }
        }

        // The timer starts only when there is work to do, so an unchanged empty map starts
        // nothing.
        if (queuedForUpdate.isNotEmpty() ||
            queuedForAddition.isNotEmpty() ||
            queuedForRemoval.isNotEmpty()) {
            // The interval counts on the computation scheduler, but each tick runs
            // updateCollection on the main thread, so the map objects and queues are changed on
            // the main thread.
            timerDisposable = Flowable.interval(0L, UPDATE_PERIOD_MS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateCollection()
                    }
        }
    }

    /**
     * Groups that are still pending are emptied and returned to their pools rather than thrown
     * away.
     */
    private fun clearQueues() {
        dequeueInto(queuedForAddition, additionGroupPool)
        dequeueInto(queuedForUpdate, updateGroupPool)
        dequeueInto(queuedForRemoval, removalGroupPool)
    }

    private fun <E> dequeueInto(source: ArrayDeque<ArrayList<E>>, target: ArrayDeque<ArrayList<E>>) {
        while (source.isNotEmpty()) {
            val array = source.poll()
            array.clear()
            target.add(array)
        }
    }

    private fun getEmptyAdditionGroup(): ArrayList<T> {
        return if (additionGroupPool.isNotEmpty()) {
            additionGroupPool.poll()
        } else {
            ArrayList(MAX_PLACEMARK_ADDITION_GROUP_SIZE)
        }
    }

    private fun getEmptyRemovalGroup(): ArrayList<PlacemarkMapObject> {
        return if (removalGroupPool.isNotEmpty()) {
            removalGroupPool.poll()
        } else {
            ArrayList(MAX_PLACEMARK_UPDATE_REMOVAL_GROUP_SIZE)
        }
    }

    private fun getEmptyUpdateGroup(): ArrayList<UpdateGroup<T>> {
        return if (updateGroupPool.isNotEmpty()) {
            updateGroupPool.poll()
        } else {
            ArrayList(MAX_PLACEMARK_UPDATE_REMOVAL_GROUP_SIZE)
        }
    }

    /**
     * Each tick takes at most one group from each queue, so the number of ticks equals the longest
     * of the three queues.
     */
    private fun updateCollection() {
        val pointsToAdd: ArrayList<T>? = queuedForAddition.poll()
        val pointsToUpdate: ArrayList<UpdateGroup<T>>? = queuedForUpdate.poll()
        val pointsToRemove: ArrayList<PlacemarkMapObject>? = queuedForRemoval.poll()

        // The timer is stopped on the tick that takes the last groups, and those groups are still
        // applied below.
        if (queuedForAddition.isEmpty() && queuedForUpdate.isEmpty() && queuedForRemoval.isEmpty()) {
            timerDisposable?.disposeSafely()
            timerDisposable = null
        }

        // add new points
        pointsToAdd?.let {
            if (it.isNotEmpty()) {
                for (point in it) {
                    val key = getObjectKey(point)
                    var placemark = placemarkMap[key]

                    // A key can already have a placemark here when the same key appears more than
                    // once in the items list.
                    if (placemark != null) {
                        // placemark exists, setting visibility on
                        placemark.isVisible = true
                    } else {
                        // adding new placemark
                        placemark = addPlacemark(point)

                        currentPlacemarks.add(placemark)
                        placemarkMap[key] = placemark
                    }

                    placemark.userData = point
                }
            }

            it.clear()
            additionGroupPool.add(it)
        }

        // remove missing points
        pointsToRemove?.let {
            if (it.isNotEmpty()) {
                for (placemark in it) {
                    // Hiding instead of removing keeps the placemark in placemarkMap for later
                    // reuse.
                    placemark.isVisible = false
                }
            }

            it.clear()
            removalGroupPool.add(it)
        }

        // update existing points
        pointsToUpdate?.let {
            if (it.isNotEmpty()) {
                for (point in it) {
                    val placemark = point.placemark
                    val data = point.obj

                    // The subclass restyles the placemark first, then the new item is stored and
                    // the placemark is shown again, in case it had been hidden.
                    updatePlacemarkProperties(placemark, data)
                    placemark.userData = data
                    placemark.isVisible = true
                }
            }

            it.clear()
            updateGroupPool.add(it)
        }
    }
}
