package kz.velreno.core.system.permissions

import io.reactivex.Single

/**
 * Checks and requests runtime permissions; a request emits one Boolean for the whole set, so
 * callers cannot tell which permission was refused.
 */
interface PermissionChecker {
    /**
     * Returns true if all the given permissions are already granted.
     */
    fun hasPermissions(vararg permissions: String): Boolean

    /**
     * Requests the given permissions and emits true if all are granted.
     */
    fun requestPermissions(vararg permissions: String): Single<Boolean>

    /**
     * Returns true if the location permission is granted.
     */
    fun hasLocationPermission(): Boolean

    /**
     * Requests the location permission and emits true if granted.
     */
    fun requestLocationPermission(): Single<Boolean>

    /**
     * Returns true if the camera permission is granted.
     */
    fun hasCameraPermission(): Boolean

    /**
     * Requests the camera permission and emits true if granted.
     */
    fun requestCameraPermission(): Single<Boolean>

    /**
     * Returns true if the contacts permission is granted.
     */
    fun hasContactsPermission(): Boolean

    /**
     * Requests the contacts permission and emits true if granted.
     */
    fun requestContactsPermission(): Single<Boolean>
}
