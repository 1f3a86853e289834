/*
 * Builds a permission result holding no permissions, so allGranted is false.
 */
package kz.velreno.appupdate

fun emptyResult(): PermissionRequestResult = createEmptyResult()

private fun createEmptyResult(): PermissionRequestResult = PermissionRequestResult(arrayOf(), intArrayOf())
