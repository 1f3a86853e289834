/*
 * Sends analytics events to Firebase Analytics once the current user and role pass a gate, and
 * adds the last known device coordinates to each event. startObserving subscribes once to user and
 * selected-role changes. Each change then either sets the Firebase user id and city property or
 * clears them. A location cache, stamped with System.nanoTime, is refreshed through the current
 * activity's location tracker only when it is stale and permission is granted. Both event logging
 * and property updates can trigger that refresh, so the cache is state shared by those paths.
 */
package kz.velreno.analytics.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kz.velreno.buildinfo.BuildConfig
import kz.velreno.common.extensions.nanosToMinutes
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.ui.module.map.util.GeoPoint

/**
 * Sends events to Firebase Analytics; [startObserving] keeps the user properties in sync
 * with the current user and role.
 */
class AnalyticsLoggerImpl(
    context: Context,
    private val activityProvider: ActivityProvider,
    private val permissions: PermissionChecker,
    private val roleInteractor: RoleInteractor,
    private val userInteractor: UserProfileService
) : AnalyticsLogger {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Last known position, sent with events as lon and lat; written by the tracker callback in
     * requestLocation and read by getLocation.
     */
    private var lastLocation: kz.velreno.ui.module.map.util.GeoPoint? = null
    private var lastLocationTime = 0L
    private var initialized: Boolean = false

    override fun startObserving() {
        // The lock and the initialized flag make repeat calls return early, so each observer is
        // registered only once per instance.
        synchronized(this) {
            if (initialized) return

            userInteractor.observeUser {
                updateUserProperties()
            }
            roleInteractor.observeSelectedRole {
                updateUserProperties()
            }
            initialized = true
        }
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        if (shouldLogEvents()) {
            val location = getLocation()
            // newBundle starts as the caller's own object, so a passed bundle gets the coordinates
            // written into it. A new Bundle is made only when none was passed and a location is
            // known; otherwise Firebase receives null.
            var newBundle = bundle

            if (location != null) {
                if (newBundle == null) {
                    newBundle = Bundle()
                }

                newBundle.putDouble("lon", location.lon)
                newBundle.putDouble("lat", location.lat)
            }

            // The debug log line is written for every event that passes the gate, even when
            // enableAnalytics is off.
            timber.log.Timber.d("EVENT: $eventName, bundle: $newBundle")

            if (BuildConfig.enableAnalytics) {
                firebaseAnalytics.logEvent(eventName, newBundle)
            }
        }
    }

    private fun clearUserProperties() {
        timber.log.Timber.d("CLEARING USER PROPERTIES")
        firebaseAnalytics.setUserId(null)
        firebaseAnalytics.setUserProperty("city", null)
    }

    private fun updateUserProperties() {
        val user = userInteractor.user
        val currentRole = roleInteractor.getSelectedRole()

        // Properties are set only when both a user and a selected role exist, and losing either
        // clears them. A successful update also warms the location cache.
        if (user == null || currentRole == null) {
            clearUserProperties()
        } else {
            logUserProperties(user, currentRole)
            requestLocation()
        }
    }

    private fun logUserProperties(user: User, role: Role) {
        timber.log.Timber.d("SETTING USER PROPERTIES: {user_id: ${role.id}, city_id: ${user.city?.id}}")

        // The Firebase user id comes from the role, and a user without a city sets the city
        // property to null.
        firebaseAnalytics.setUserId(role.id.toString())
        firebaseAnalytics.setUserProperty("city", user.city?.id?.toString())
    }

    private fun shouldLogEvents(): Boolean {
        val user = userInteractor.user
        val currentRole = roleInteractor.getSelectedRole()
        // A complete client profile is enough on its own. Otherwise the user must exist, must not
        // be flagged as a Velreno employee, and must have a client role.
        return userInteractor.isProfileComplete() ||
            user != null &&
            user.isVelrenoEmployee != true &&
            currentRole?.isClient() == true
    }

    /**
     * Returns what lastLocation holds once requestLocation returns, which is the previous value
     * unless the tracker delivers before then.
     */
    private fun getLocation(): kz.velreno.ui.module.map.util.GeoPoint? {
        requestLocation()
        return lastLocation
    }

    /**
     * With no permission or no activity the timestamp stays old, so the next call tries again.
     */
    private fun requestLocation() {
        if (userLocationExpired() && permissions.hasLocationPermission()) {
            val activity = activityProvider.getActivity()
            if (activity != null) {
                activity.createActivityComponent().locationTracker.getLastLocation()
                    .subscribe { value ->
                        lastLocation = value.value?.toGeoPoint()
                        lastLocationTime = System.nanoTime()
                    }
            }
        }
    }

    // The cached location is refreshed when it is older than five minutes
    private fun userLocationExpired(): Boolean {
        return nanosToMinutes(System.nanoTime() - lastLocationTime) > 5
    }

}
