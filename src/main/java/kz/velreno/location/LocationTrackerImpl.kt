/*
 * Tracks the device location for an activity through the fused location client and sends each fix
 * to every registered listener. Continuous updates run while listeners are registered, start only
 * when permission is present at addListener or on onCreate, and follow the activity lifecycle.
 * Last-location lookups share one pending task, and each result reaches both the listeners and any
 * Single subscribed to the relay. A watchdog reports a null location when the provider says
 * location is unavailable and nothing reaches the listeners in time.
 */
package kz.velreno.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.reactivex.processors.PublishProcessor
import io.reactivex.Single
import kz.velreno.util.RepeatingTimer
import kz.velreno.util.ValueHolder
import kz.velreno.util.post2
import kz.velreno.cookie.DebugLog
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.ViewLifecycle

/**
 * Реализация [LocationTracker] с помощью [FusedLocationProviderClient].
 */
class LocationTrackerImpl(
    private val activity: BaseActivity,
    private val permissions: PermissionChecker
) : LocationTracker, ViewLifecycle {

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * RxJava rejects null items, so a missing location travels inside a ValueHolder. As a publish
     * relay it keeps nothing, so a subscriber sees only emissions made after it subscribes.
     */
    private val lastLocationRelay = PublishProcessor.create<ValueHolder<UserLocation?>>()

    private var isTracking = false

    /**
     * A null Location, meaning none is cached, is emitted as an empty holder rather than skipped.
     */
    private val successListener = OnSuccessListener<Location> { lastLocation ->
        if (lastLocation == null) {
            emitLastLocation(null)
        } else {
            val userLocation = UserLocation(lastLocation)
            emitLastLocation(userLocation)
        }
    }

    /**
     * Every last-location outcome ends here, and notifyListeners also stops the watchdog.
     */
    private fun emitLastLocation(location: UserLocation?) {
        timber.log.Timber.d("Emitting last location: $location")
        lastLocationRelay.onNext(ValueHolder(location))
        notifyListeners(location)
    }

    /**
     * Non-null only while a last-location task runs; getLastLocation reuses it instead of starting
     * another, and the complete listener clears it.
     */
    private var pendingTask: Task<Location>? = null

    /**
     * Runs on every completion, successful or not, so pendingTask is released. Only a failed task
     * emits null here, because success is already handled by successListener.
     */
    private val failureListener = OnCompleteListener<Location> { task ->
        pendingTask = null
        if (!task.isSuccessful) emitLastLocation(null)
    }

    /**
     * Сработает, если в течение 5 секунд location-обновление не пришло
     */
    private val timeoutWatchdog = RepeatingTimer(initialDelayMillis = 5000) {
        // Started only when the provider reports location unavailable. Any notifyListeners call
        // stops it, including the one made here.
        timber.log.Timber.d("Location unavailable")
        notifyListeners(null)
    }

    /**
     * Location updates go through [LocationCallbackWrapper], which holds this callback
     * by a weak reference
     */
    private val callbackWrapper = LocationCallbackWrapper(object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) {
            // An unavailable report arms the watchdog instead of notifying at once, so a fix still
            // has until the timer fires to arrive.
            if (availability != null && !availability.isLocationAvailable) {
                timeoutWatchdog.start()
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            locationResult ?: return
            // An empty batch is ignored; otherwise only the first location of the batch is passed
            // on.
            if (locationResult.locations.isEmpty()) return
            val l = locationResult.locations.first()
            val userLocation = UserLocation(l)
            timber.log.Timber.d("New location: $userLocation")
            notifyListeners(userLocation)
        }
    })

    /**
     * Asks for a fix every 5 s but accepts them as often as every 1 s when they come sooner.
     */
    private val locationRequest = LocationRequest.create().apply {
        setInterval(5000L)
        setFastestInterval(1000L)
        setPriority(100)
    }

    /**
     * Plain list: a listener added twice is notified twice, and each removeListener drops one
     * copy.
     */
    private val listeners = mutableListOf<LocationListener>()

    init {
        activity.addLifecycleListener(this)
    }

    /**
     * Передать местоположение слушателям из [addListener]
     */
    private fun notifyListeners(userLocation: UserLocation?) {
        for (listener in listeners) {
            listener.onLocationChanged(userLocation)
        }
        timeoutWatchdog.stop()
    }

    @Synchronized
    private fun stopUpdates() {
        if (isTracking) {
            fusedLocationClient.removeLocationUpdates(callbackWrapper)
            isTracking = false
        }
    }

    @Synchronized
    private fun startUpdates() {
        if (!isTracking) {
            // A null looper makes callbacks arrive on the calling thread's looper.
            fusedLocationClient.requestLocationUpdates(locationRequest, callbackWrapper, null)
            isTracking = true
        }
    }

    private fun hasListeners(): Boolean = listeners.isNotEmpty()

    /**
     * Listeners survive onDestroy, so recreating the activity resumes updates and refreshes the
     * last location for them.
     */
    override fun onCreate() {
        if (hasListeners()) {
            startUpdates()
            getLastLocation()
        }
    }

    override fun onDestroy() {
        timber.log.Timber.d("isTrackingLocation: ${hasListeners()}")
        if (hasListeners()) {
            stopUpdates()
        }
    }

    override fun addListener(userLocationListener: LocationListener) {
        timber.log.Timber.d("Adding user location listener")
        // Without permission the listener is still stored, but nothing is requested until a later
        // addListener or onCreate. The listener is added after the request starts, so it hears
        // that result only if the task completes afterwards.
        if (permissions.hasLocationPermission()) {
            // startUpdates is idempotent, so only one request is active however many listeners exist.
            startUpdates()
            getLastLocation()
        }
        listeners.add(userLocationListener)
    }

    override fun removeListener(userLocationListener: LocationListener) {
        timber.log.Timber.d("Removing user location listener")

        listeners.remove(userLocationListener)

        // Updates stop only when the last listener is gone.
        if (!hasListeners()) {
            stopUpdates()
        }
    }

    override fun onPause() {
        timeoutWatchdog.stop()

        post2 {
            DebugLog.logToggle(listeners.isEmpty(), "Someone forgot to remove a user location listener before activity is destroyed")
        }
    }

    override fun isLocationEnabled(): Boolean {
        // With a GPS provider present, both GPS and network must be on, so GPS on with network off
        // gives false. Devices without GPS need only the network provider.
        return if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Single<ValueHolder<UserLocation?>> {
        return if (permissions.hasLocationPermission()) {
            // A call made while a task is pending starts nothing new; its Single waits for that
            // task's emission.
            if (pendingTask == null) {
                pendingTask = fusedLocationClient.lastLocation.apply {
                    addOnSuccessListener(successListener)
                    addOnCompleteListener(failureListener)
                }
            }
            lastLocationRelay.firstOrError()
        } else {
            // Without permission the Single resolves at once to an empty holder, and listeners are
            // not notified.
            Single.just(ValueHolder(null))
        }
    }

    override fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
    }
}
