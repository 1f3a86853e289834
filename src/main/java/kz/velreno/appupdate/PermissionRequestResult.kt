package kz.velreno.appupdate

import android.content.pm.PackageManager

/**
 * Stores permission results.
 *
 * @param permissions Permission strings.
 * @param grantResults Permission granting results (can be either PERMISSION_GRANTED or PERMISSION_DENIED).
 */
class PermissionRequestResult(permissions: Array<out String>, grantResults: IntArray) {
    private val permissionResults: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Pairs entries by index, so grantResults must be at least as long as permissions. A repeated
     * permission keeps its last result.
     */
    init {
        repeat(permissions.size) {
            permissionResults[permissions[it]] = grantResults[it] == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * An empty map counts as not granted, so an empty request is never "all granted".
     */
    fun allGranted(): Boolean = permissionResults.isNotEmpty() && permissionResults.all { it.value }

    fun deniedPermissions(): List<String> {
        return permissionResults.filter { !it.value }.keys
            .toList()
    }
}
