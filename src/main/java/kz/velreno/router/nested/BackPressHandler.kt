/*
 * Interface for consuming a back press; it is told whether controllers already handled it.
 */
package kz.velreno.router.nested

interface BackPressHandler {
    fun handleBackPress(handledByControllers: Boolean): Boolean
}
